package com.valmelor.android.wifimaster.utils;

/**
 * 系统界面选择
 */
public class ConnectivityUtils {
    /** 壁纸选择界面有多个时是否选第二个；默认选第一个 */
    public static boolean isPreferSecondResolver() {
        // Always false, so callers choose the first of several wallpaper chooser screens.
        return false;
    }
}
