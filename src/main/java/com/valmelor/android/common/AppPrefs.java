/*
 * Wraps one private SharedPreferences file named "app_prefs" behind a single instance reached
 * through three equivalent accessors. Every read and write fetches the file again through
 * AppContext, so AppContext must be set first, or the lookup fails on a null context. Writes use
 * apply, which updates memory at once and writes to disk in the background. The privacy flag is
 * one boolean key that this class only ever sets to true.
 */
package com.valmelor.android.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用配置存储
 */
public class AppPrefs {
    private static final String NAME = "app_prefs";
    private static final String KEY_PRIVACY_AGREED = "privacy_agreed";
    private static final AppPrefs INSTANCE = new AppPrefs();

    public static AppPrefs get() {
        return INSTANCE;
    }

    public static AppPrefs prefs() {
        return INSTANCE;
    }

    public static AppPrefs getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        return AppContext.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * A missing key reads as an empty string, not null.
     */
    public String getString(String key) {
        return sp().getString(key, "");
    }

    public void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    /** 用户是否已同意隐私政策 */
    public boolean isPrivacyAgreed() {
        return getBoolean(KEY_PRIVACY_AGREED, false);
    }

    /**
     * This only stores true; nothing in this class clears the flag, so agreement persists until
     * app data is wiped.
     */
    public void setPrivacyAgreed() {
        putBoolean(KEY_PRIVACY_AGREED, true);
    }

    /** 未同意前一直展示隐私弹窗 */
    public boolean shouldShowPrivacy() {
        // With nothing stored, isPrivacyAgreed reads false, so a fresh install shows the dialog.
        return !isPrivacyAgreed();
    }

    /**
     * Same effect as setPrivacyAgreed.
     */
    public void setAgreed() {
        setPrivacyAgreed();
    }
}
