/*
 * A dialog whose two buttons drive the device vibrator. Start plays PATTERN on a loop from index
 * 0, stop cancels it, and dismissing the dialog also cancels it.
 */
package com.tools.box.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Vibrator
import android.widget.TextView
import com.haibin.calendarviewproject.R

/**
 * The vibrator tool: 开始振动 starts a repeating vibration until 停止振动 is pressed or the dialog
 * closes.
 */
class VibratorDialog(activity: Activity, themeRes: Int) : Dialog(activity, themeRes) {

    private val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_vibrator)
        findViewById<TextView>(R.id.btn_start).setOnClickListener { vibrator.vibrate(PATTERN, 0) }
        findViewById<TextView>(R.id.btn_stop).setOnClickListener { vibrator.cancel() }
        // Without this, the looping vibration would keep going after the dialog closes.
        setOnDismissListener { vibrator.cancel() }
    }

    companion object {
        /**
         * Wait 0 ms, vibrate for 1000 ms, pause for 500 ms; repeat index 0 loops the whole
         * pattern.
         */
        private val PATTERN = longArrayOf(0, 1000, 500)
    }
}
