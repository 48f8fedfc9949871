/*
 * Stores the current wall-clock time in milliseconds in AppPrefs, using the placement key itself
 * as the preference key.
 */
package com.valmelor.android.stats.tracker;

import android.content.Context;
import android.util.Log;

import com.valmelor.android.common.AppPrefs;

/**
 * 记录广告位的展示时间，AdRouter 据此计算展示间隔
 */
public class AdTracker {
    private static final String TAG = "AdTracker";

    public static void markShown(Context context, String placementKey) {
        // This overwrites the previous time. Since the key is used as given, it must not collide
        // with other entries such as "privacy_agreed".
        AppPrefs.prefs().putLong(placementKey, System.currentTimeMillis());
        Log.i(TAG, "shown " + placementKey);
    }
}
