/*
 * Strings stored here land in AppPrefs' "app_prefs" file, so AppContext must be set first.
 */
package com.valmelor.android.core.storage;

import com.valmelor.android.common.AppPrefs;

/**
 * 键值存储
 */
public class Prefs {
    public static void put(String key, String value) {
        AppPrefs.get().putString(key, value);
    }
}
