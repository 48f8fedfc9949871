/*
 * Wraps one private shared-preferences file for boolean flags; init has to run before either
 * accessor is used.
 */
package com.evdanor.lerediary.util

import android.content.Context
import android.content.SharedPreferences

/**
 * The diary's preferences; AppInitializer.initSdk hands it the context before it is used.
 */
object PreferenceUtils {
    const val KEY_PRIVACY_SHOWED = "privacy_showed"
    private const val PREFS_NAME = "lerediary"
    /**
     * Unset until init runs; reading or writing it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var prefs: SharedPreferences

    fun init(context: Context) {
        prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    fun getBoolean(key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)

    fun putBoolean(key: String, value: Boolean) {
        // apply changes the in-memory values at once and writes them to disk in the background.
        prefs.edit().putBoolean(key, value).apply()
    }
}
