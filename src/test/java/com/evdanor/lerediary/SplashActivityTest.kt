/*
 * Robolectric tests of the splash screen's consent dialog. The first test agrees on a fresh start
 * and checks three things: the crash handler is installed only after consent, the main page starts
 * at once and the splash finishes. It then launches again to check that the stored consent skips
 * the dialog and delays the main page. The second test checks the two links in the dialog text.
 * The third taps disagree and stops the process exit with a security manager.
 */
package com.evdanor.lerediary

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.haibin.calendarviewproject.R
import com.tools.box.fragment.SettingFragment
import com.tools.box.setting.PolicyToolActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.security.Permission
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    /**
     * setup drives the activity through create, start and resume, so any dialog shown at startup
     * exists when this returns.
     */
    private fun launch() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    @Test
    fun agreeOpensTheMainPageAtOnceAndLaterRunsAfterTheDelay() {
        // The default handler is saved and cleared, so a non-null value after the click can only
        // come from the splash; it is restored right after, so later tests keep the runner's
        // handler.
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(null)
        val splash = launch()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertNull("crash reporting waits for consent", Thread.getDefaultUncaughtExceptionHandler())
        dialog.findViewById<View>(R.id.agreen).performClick()
        assertNotNull(Thread.getDefaultUncaughtExceptionHandler())
        Thread.setDefaultUncaughtExceptionHandler(previous)
        // Runs only tasks due at the current clock time, so a start seen next proves the agreed
        // path navigates without a delay.
        ShadowLooper.idleMainLooper()
        assertEquals(ToolsMainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)

        // Clears recorded dialogs, so the null at 798 shows the second launch opened none, relying
        // on consent stored in the first half.
        ShadowDialog.reset()
        val later = launch()
        assertNull(ShadowDialog.getLatestDialog())
        // Nothing starts after 1900 ms, but 100 ms more (2000 ms in total) starts the main page,
        // so the delay is over 1900 ms and at most 2000 ms.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS)
        assertNull(shadowOf(later).nextStartedActivity)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertEquals(ToolsMainActivity::class.java.name, shadowOf(later).nextStartedActivity.component!!.className)
    }

    @Test
    fun thePrivacyTextLinksOpenThePolicies() {
        val splash = launch()
        val content = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_content)
        val text = content.text as Spanned
        // Sorting by start offset makes index 0 the first link in the text and index 1 the second,
        // whatever order getSpans returns.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(listOf("《用户服务协议》", "《隐私政策》"), links.map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) })
        links[1].onClick(content)
        val policy = shadowOf(splash).nextStartedActivity
        assertEquals(PolicyToolActivity::class.java.name, policy.component!!.className)
        assertEquals("隐私政策", policy.getStringExtra(PolicyToolActivity.getTitleKey()))
        assertEquals(SettingFragment.getPrivacyUrl(), policy.getStringExtra(PolicyToolActivity.getContentKey()))
    }

    @Test
    @Suppress("DEPRECATION")
    fun disagreeGoesHomeAndExits() {
        val splash = launch()
        val exit = SecurityException("exit")
        // checkPermission allows everything, so the test only blocks checkExit, which throws the
        // prepared exception. System.exit therefore unwinds into the catch instead of stopping the
        // JVM.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw exit
        })
        try {
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.not_agreen).performClick()
            // Reached only if the click returned without trying to exit.
            throw AssertionError("the process did not exit")
        } catch (e: SecurityException) {
            // The identity check rejects any other SecurityException.
            assertTrue(e === exit)
        } finally {
            // The manager is removed even when the test fails, so later tests can exit normally.
            System.setSecurityManager(null)
        }
        // The home screen is started before the exit, and the splash does not finish first.
        val home = shadowOf(splash).nextStartedActivity
        assertEquals(Intent.ACTION_MAIN, home.action)
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME))
        assertFalse(splash.isFinishing)
    }
}
