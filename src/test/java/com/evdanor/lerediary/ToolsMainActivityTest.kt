/*
 * Tests the main page's three tabs and its diary. The first test checks which fragment is visible
 * and the tab text colors, and that switching reuses fragments, three in total. It also checks
 * that a diaryIntent extra brings the diary back and that recreation keeps it. The second test
 * saves an entry and opens a new instance to check that the entry persists.
 */
package com.evdanor.lerediary

import android.content.Intent
import android.graphics.Color
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.haibin.calendarviewproject.R
import com.tools.box.fragment.SettingFragment
import com.tools.box.fragment.ToolsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ToolsMainActivityTest {

    /**
     * single throws unless exactly one fragment is both added and not hidden, so each call also
     * proves the other tabs are hidden.
     */
    private fun shown(activity: ToolsMainActivity): Fragment =
        activity.supportFragmentManager.fragments.single { it.isAdded && !it.isHidden }

    @Test
    fun tabsSwitchPagesAndHighlightAndTheDiaryIntentShowsTheDiaryAgain() {
        val controller = Robolectric.buildActivity(ToolsMainActivity::class.java).setup()
        val activity = controller.get()
        val binding = activity.requireBinding()
        assertTrue(shown(activity) is DiaryFragment)
        // "#4461FF" marks the selected tab and "#333333" the unselected ones.
        assertEquals(Color.parseColor("#4461FF"), binding.softwareTab.currentTextColor)

        binding.toolsTab.performClick()
        assertTrue(shown(activity) is ToolsFragment)
        assertEquals(Color.parseColor("#4461FF"), binding.toolsTab.currentTextColor)
        assertEquals(Color.parseColor("#333333"), binding.softwareTab.currentTextColor)

        // Switching back and forth several times, then finding only three fragments at 883, shows
        // that tabs reuse their fragments rather than adding new ones.
        binding.settingsTab.performClick()
        binding.toolsTab.performClick()
        binding.settingsTab.performClick()
        assertTrue(shown(activity) is SettingFragment)
        assertEquals(3, activity.supportFragmentManager.fragments.size)
        assertEquals(Color.parseColor("#4461FF"), binding.settingsTab.currentTextColor)
        assertEquals(Color.parseColor("#333333"), binding.toolsTab.currentTextColor)

        // newIntent delivers the Intent to the same instance; the extra holds the string "true",
        // not a boolean.
        controller.newIntent(Intent().putExtra("diaryIntent", "true"))
        assertTrue(shown(activity) is DiaryFragment)
        assertEquals(Color.parseColor("#4461FF"), binding.softwareTab.currentTextColor)
        assertEquals(Color.parseColor("#333333"), binding.settingsTab.currentTextColor)

        // After destroy and rebuild, the restored fragment manager still holds three fragments
        // with the diary visible, so restoration adds no duplicates.
        controller.recreate()
        assertTrue(shown(controller.get()) is DiaryFragment)
        assertEquals(3, controller.get().supportFragmentManager.fragments.size)
    }

    @Test
    fun aSavedDiaryEntryShowsWhenThePageOpensAgain() {
        val activity = Robolectric.buildActivity(ToolsMainActivity::class.java).setup().get()
        // The list shows this placeholder text while no entry exists.
        assertEquals("还没有日记", activity.findViewById<TextView>(R.id.diary_list).text.toString())
        activity.findViewById<EditText>(R.id.diary_input).setText("今天去了公园")
        activity.findViewById<TextView>(R.id.diary_save).performClick()

        // A second, separate activity sees the saved text, so saving outlives the instance that
        // wrote it.
        val reopened = Robolectric.buildActivity(ToolsMainActivity::class.java).setup().get()
        assertTrue(reopened.findViewById<TextView>(R.id.diary_list).text.contains("今天去了公园"))
    }
}
