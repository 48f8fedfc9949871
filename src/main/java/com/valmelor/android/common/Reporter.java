/*
 * Writes the event and value to logcat at info level, separated by a space; nothing else is done.
 */
package com.valmelor.android.common;

import android.util.Log;

/**
 * 事件上报，记录到日志
 */
public class Reporter {
    private static final String TAG = "Reporter";

    public static void report(String event, String value) {
        Log.i(TAG, event + " " + value);
    }
}
