/*
 * Robolectric tests drive the welcome screen through its privacy dialog. Agreeing opens the main
 * page after a three-second delay and makes later launches skip the dialog. Disagreeing closes the
 * screen, and the dialog comes back on the next launch. The two linked titles in the dialog text
 * each start the policy page with a title and an address. Each test builds a fresh activity with
 * launch() and finds the dialog by its fragment tag.
 */
package com.tools.box

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.evdanor.lerediary.ToolsMainActivity
import com.tools.box.setting.PolicyToolActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {

    private fun launch() = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()

    /**
     * The safe cast yields null when no fragment carries the tag, which is how the tests tell that
     * the dialog was skipped.
     */
    private fun dialog(activity: WelcomeActivity) =
        activity.supportFragmentManager.findFragmentByTag("dialog") as PrivacyDialog?

    @Test
    fun firstLaunchAgreeOpensMainAfterDelayAndLaterLaunchesSkipTheDialog() {
        val activity = launch()
        assertEquals("v1.0.0 版本", activity.findViewById<TextView>(com.haibin.calendarviewproject.R.id.tv_version).text)
        val privacy = dialog(activity)!!
        assertEquals("温馨提示", privacy.binding.tvTitle.text)
        assertEquals("欢迎使用工具箱!", privacy.binding.tvWelcome.text)
        assertTrue(privacy.binding.tvContent.text.contains("《用户服务协议》《隐私政策》"))

        privacy.binding.tvAgree.performClick()
        // The delay is checked from both sides: 2900 ms of idle time must start nothing, and 100
        // ms more, reaching 3000 ms, must start the main page.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS)
        assertNull(shadowOf(activity).nextStartedActivity)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertEquals(ToolsMainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)

        // This second launch in the same test sees the agreement made by the click above, so no
        // dialog is added and the main page follows after the same 3 second wait.
        val next = launch()
        assertNull(dialog(next))
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(ToolsMainActivity::class.java.name, shadowOf(next).nextStartedActivity.component!!.className)
    }

    @Test
    fun disagreeClosesAndTheDialogReturnsNextLaunch() {
        val activity = launch()
        dialog(activity)!!.binding.tvDisagree.performClick()
        assertTrue(activity.isFinishing)
        assertTrue(dialog(launch()) != null)
    }

    @Test
    fun theTwoLinksOpenTheirPolicyPages() {
        val activity = launch()
        val content = dialog(activity)!!.binding.tvContent
        val text = content.text as Spanned
        // The spans are sorted by start offset so that they pair, in text order, with the expected
        // titles and pages below.
        val spans = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(listOf("《用户服务协议》", "《隐私政策》"),
            spans.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() })
        val expected = listOf("用户协议" to "https://apps.toolbox.example/agreement/user.html",
            "隐私政策" to "https://apps.toolbox.example/agreement/privacy.html")
        // zip pairs each span with one expected page; nextStartedActivity removes the intent it
        // returns, so each pass reads only the intent started by its own click.
        for ((span, page) in spans.zip(expected)) {
            span.onClick(content)
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(PolicyToolActivity::class.java.name, intent.component!!.className)
            assertEquals(page.first, intent.getStringExtra(PolicyToolActivity.getTitleKey()))
            assertEquals(page.second, intent.getStringExtra(PolicyToolActivity.getContentKey()))
        }
    }
}
