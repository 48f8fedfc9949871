/*
 * Writes analytics events to the info log under one tag rather than sending them anywhere. Ad
 * requests and ad shows get fixed prefixes before the page name.
 */
package com.valmelor.android.analytics.event;

import android.util.Log;

import java.util.Map;

/**
 * 统计事件，记录到日志
 */
public class AnalyticsEvents {
    private static final String TAG = "AnalyticsEvents";

    public static void onEvent(String event) {
        Log.i(TAG, event);
    }

    public static void onEvent(String event, Map<String, Object> params) {
        // The map is printed with its toString, e.g. "open {a=1}".
        Log.i(TAG, event + " " + params);
    }

    public static void logEvent(String event) {
        onEvent(event);
    }

    /** 广告请求 */
    public static void onEventAdRequest(String page) {
        Log.i(TAG, "ad_request " + page);
    }

    /** 广告展示 */
    public static void onEventAdShow(String page) {
        Log.i(TAG, "ad_show " + page);
    }
}
