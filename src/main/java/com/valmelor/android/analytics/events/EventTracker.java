/*
 * Writes each event name to the info log under its own tag.
 */
package com.valmelor.android.analytics.events;

import android.util.Log;

/**
 * 事件追踪，记录到日志
 */
public class EventTracker {
    private static final String TAG = "EventTracker";

    public static void onEvent(String event) {
        Log.i(TAG, event);
    }
}
