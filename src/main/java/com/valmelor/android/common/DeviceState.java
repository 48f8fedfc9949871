/*
 * Converts the current display size from pixels to dp by dividing by the display density.
 */
package com.valmelor.android.common;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸（dp）
 */
public class DeviceState {
    public static float getScreenWidthDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // For example, 1080 pixels at density 2.75 gives about 392.7 dp; the float is not rounded.
        return dm.widthPixels / dm.density;
    }

    public static float getScreenHeightDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels / dm.density;
    }
}
