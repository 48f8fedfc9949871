package com.valmelor.android.common.config;

/**
 * 广告与壁纸开关
 */
public class AppConfig {
    /** 广告总开关 */
    public static boolean adEnabled = true;
    /** 是否按间隔展示 */
    public static boolean intervalEnabled = true;
    /** 展示间隔（分钟） */
    public static String intervalMinutes = "30";
    /** 动态壁纸开关 */
    public static boolean wallpaperEnabled = true;
}
