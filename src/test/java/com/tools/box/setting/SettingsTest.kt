/*
 * Robolectric tests cover the settings screen and the pages it opens. Its two policy rows each
 * start a policy page that shows a title and loads an address, and the about row opens a page that
 * shows the version. Each opened page finishes when its back button is clicked. Robolectric starts
 * no activity by itself, so the intents captured from the settings activity are replayed into new
 * activity controllers. Separate tests feed a second policy activity directly with extras and read
 * the ruler screen's value after a scroll.
 */
package com.tools.box.setting

import android.content.Intent
import com.haibin.calendarviewproject.R
import com.haibin.calendarviewproject.databinding.FragmentSettingBinding
import com.tools.box.tools.RulerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Test
    fun settingsOpenTheTwoPoliciesAndAboutWhichShowsTheVersionAndCloses() {
        // recreate() rebuilds the activity once, so the check that the container holds a single
        // child covers the recreated state.
        val settings = Robolectric.buildActivity(SettingToolActivity::class.java).setup().recreate().get()
        assertEquals(1, settings.findViewById<android.view.ViewGroup>(R.id.container).childCount)
        // The fragment's view is bound from the container's only child, so its rows can be clicked
        // directly.
        val page = FragmentSettingBinding.bind(settings.findViewById<android.view.ViewGroup>(R.id.container).getChildAt(0))
        assertEquals("设置", page.titleBar.tvTitle.text)
        val policies = listOf(page.llUserAgreement to ("用户协议" to "https://apps.toolbox.example/agreement/user.html"),
            page.llPrivacy to ("隐私政策" to "https://apps.toolbox.example/agreement/privacy.html"))
        for ((row, expected) in policies) {
            row.performClick()
            val intent = shadowOf(settings).nextStartedActivity
            // The captured intent is handed to a new controller, so the policy page reads its
            // title and address from the same extras the settings row put in.
            val policy = Robolectric.buildActivity(PolicyToolActivity::class.java, intent).setup().get()
            assertEquals(expected.first, policy.getBinding().title.text)
            assertEquals(expected.second, shadowOf(policy.getBinding().webView).lastLoadedUrl)
            policy.getBinding().backButton.performClick()
            assertTrue(policy.isFinishing)
        }

        page.llAbout.performClick()
        val about = Robolectric.buildActivity(AboutToolActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        assertEquals("V1.0.0", about.getBinding().versionText.text)
        about.getBinding().toolbar.backButton.performClick()
        assertTrue(about.isFinishing)
    }

    @Test
    fun policyActivityShowsTheTitleAndLoadsTheAddressItIsGiven() {
        // The extras use the companion's key names, which the activity reads back for its title
        // and address.
        val intent = Intent().putExtra(PolicyActivity.companion.titleKey, "隐私政策")
            .putExtra(PolicyActivity.companion.contentKey, "file:///android_asset/privacy.html")
        val policy = Robolectric.buildActivity(PolicyActivity::class.java, intent).setup().get()
        assertEquals("隐私政策", policy.binding.titleView.text)
        assertEquals("file:///android_asset/privacy.html", shadowOf(policy.binding.webView).lastLoadedUrl)
        policy.binding.closeButton.performClick()
        assertTrue(policy.isFinishing)
    }

    @Test
    fun scrollingTheRulerUpdatesTheValue() {
        val ruler = Robolectric.buildActivity(RulerActivity::class.java).setup().get()
        // Idling first runs any posted work, so the initial value of 20.0 is in place before it is
        // read.
        ShadowLooper.idleMainLooper()
        val binding = ruler.getBinding()
        assertEquals("当前刻度是：20.0", binding.valueText.text)
        val density = ruler.resources.displayMetrics.density
        // Scroll offsets are in pixels, so 3550 dp is converted with the display density; at
        // density 2, for example, the view scrolls to 7100 px, and the text must then show 35.5.
        binding.scrollView.scrollTo((3550 * density).toInt(), 0)
        assertEquals("当前刻度是：35.5", binding.valueText.text)
    }
}
