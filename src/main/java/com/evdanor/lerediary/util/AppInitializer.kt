/*
 * Startup hooks. One hook hands the context to PreferenceUtils. The other wraps the current
 * default uncaught-exception handler in a logger that passes each crash on to the handler it
 * replaced.
 */
package com.evdanor.lerediary.util

import android.content.Context
import android.util.Log

object AppInitializer {
    private const val TAG = "AppInitializer"

    fun initSdk(context: Context) {
        PreferenceUtils.init(context)
    }

    /**
     * Logs an uncaught exception before the handler that was there before takes it.
     */
    fun initCrashReporting(context: Context) {
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        // If the handler is already wrapped, returning here keeps repeated calls from stacking
        // loggers and logging one crash several times.
        if (previous is CrashLogger) return
        Thread.setDefaultUncaughtExceptionHandler(CrashLogger(previous))
    }

    private class CrashLogger(private val previous: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {
        override fun uncaughtException(thread: Thread, throwable: Throwable) {
            Log.e(TAG, "Uncaught exception in " + thread.name, throwable)
            // With no earlier handler, nothing runs after the log.
            previous?.uncaughtException(thread, throwable)
        }
    }
}
