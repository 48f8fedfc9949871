/*
 * Collects dialog settings through chained setters, each returning the same builder, and applies
 * them all in show. show inflates the layout, attaches the stored click listeners, runs the view
 * callback, shows the dialog and then sizes its window. show keeps nothing, so one builder can
 * show again, each time with a freshly inflated view.
 */
package com.evdanor.lerediary.dialog

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.haibin.calendarviewproject.R

/**
 * Builds a dialog from a layout: each listener set with setOnClickListener closes the dialog and
 * then hears the click on its view.
 */
class DialogBuilder private constructor() {
    private var layoutId = 0
    private var cancelable = true
    private var canceledOnTouchOutside = true
    private var fullScreen = false
    /**
     * Keyed by view id, so setting a second listener for the same id replaces the first one.
     */
    private val clickListeners = LinkedHashMap<Int, (View) -> Unit>()
    private var onViewCreated: ((View) -> Unit)? = null

    companion object {
        @JvmStatic
        fun getInstance() = DialogBuilder()
    }

    fun setLayout(layoutId: Int) = apply { this.layoutId = layoutId }

    fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

    fun setCanceledOnTouchOutside(cancel: Boolean) = apply { canceledOnTouchOutside = cancel }

    fun setFullScreen(fullScreen: Boolean) = apply { this.fullScreen = fullScreen }

    fun setOnClickListener(id: Int, listener: (View) -> Unit) = apply { clickListeners[id] = listener }

    fun setOnViewCreated(callback: (View) -> Unit) = apply { onViewCreated = callback }

    fun show(activity: Activity): Dialog {
        val dialog = Dialog(activity, R.style.dialog)
        val view = LayoutInflater.from(activity).inflate(layoutId, null)
        dialog.setContentView(view)
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
        for ((id, listener) in clickListeners) {
            // The safe call silently skips an id that the inflated layout does not contain.
            view.findViewById<View>(id)?.setOnClickListener {
                // The dialog is dismissed before the listener runs, and the listener receives the
                // clicked view.
                dialog.dismiss()
                listener(it)
            }
        }
        // Runs after the click listeners are attached and before the dialog appears, so it can
        // fill in the views or replace those listeners.
        onViewCreated?.invoke(view)
        dialog.show()
        if (fullScreen) {
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        } else {
            // When not full screen, the width is 90% of the screen width, truncated by toInt; for
            // example, 1080 px gives 972. The height follows the content.
            dialog.window?.setLayout((activity.resources.displayMetrics.widthPixels * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return dialog
    }
}
