/*
 * Writes an event name and its count to the info log, separated by a space.
 */
package com.valmelor.android.analytics.report;

import android.util.Log;

/**
 * 带计数的上报事件，记录到日志
 */
public class ReportEvents {
    private static final String TAG = "ReportEvents";

    public static void onEvent(String event, int times) {
        Log.i(TAG, event + " " + times);
    }
}
