/*
 * Keeps diary entries as one JSON array string in a private shared-preferences file. onViewCreated
 * wires the save button and then renders the list. Each save reads the whole array, appends an
 * object holding a minute-precision timestamp and the trimmed text, writes the array back and
 * renders again. Rendering walks the array from its end, so the most recently saved entry comes
 * first.
 */
package com.evdanor.lerediary

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.haibin.calendarviewproject.R
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 日记: write an entry and save it; the saved entries, newest first, show whenever the page opens.
 */
class DiaryFragment : Fragment() {

    companion object {
        private const val PREFS_NAME = "diary"
        private const val KEY_ENTRIES = "entries"

        fun getInstance() = DiaryFragment()
    }

    /**
     * Fetched through requireContext on every use, so it throws IllegalStateException if used
     * while the fragment is not attached.
     */
    private val prefs get() = requireContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_diary, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val input = view.findViewById<EditText>(R.id.diary_input)
        view.findViewById<View>(R.id.diary_save).setOnClickListener {
            val text = input.text.toString().trim()
            // Text that is empty or only whitespace after trimming saves nothing and leaves the
            // input as it was.
            if (text.isNotEmpty()) {
                val date = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date())
                val entries = readEntries().put(JSONObject().put("date", date).put("text", text))
                prefs.edit().putString(KEY_ENTRIES, entries.toString()).apply()
                input.setText("")
                // Nothing observes the stored array, so the list is redrawn by hand after each
                // write.
                showEntries(view)
            }
        }
        showEntries(view)
    }

    /**
     * When the key is absent, the "[]" default parses to an empty array, which shows the
     * placeholder message.
     */
    private fun readEntries() = JSONArray(prefs.getString(KEY_ENTRIES, "[]"))

    private fun showEntries(view: View) {
        val entries = readEntries()
        view.findViewById<TextView>(R.id.diary_list).text = if (entries.length() == 0) "还没有日记" else
            (entries.length() - 1 downTo 0).joinToString("\n\n") {
                val entry = entries.getJSONObject(it)
                entry.getString("date") + "\n" + entry.getString("text")
            }
    }
}
