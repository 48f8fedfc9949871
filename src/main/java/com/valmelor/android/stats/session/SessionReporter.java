/*
 * Writes the placement key and session id to logcat at info level, separated by a space; nothing
 * else is done.
 */
package com.valmelor.android.stats.session;

import android.util.Log;

/**
 * 会话首次启动上报，记录到日志
 */
public class SessionReporter {
    private static final String TAG = "SessionReporter";

    public static void report(String placementKey, String sessionId) {
        Log.i(TAG, placementKey + " " + sessionId);
    }
}
