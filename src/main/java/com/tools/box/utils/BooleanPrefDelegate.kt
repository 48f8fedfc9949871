package com.tools.box.utils

import android.content.Context
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A Boolean property kept in the app's preferences under key; the object that owns the property
 * is the Context that reaches them.
 */
class BooleanPrefDelegate(private val key: String, private val default: Boolean) : ReadWriteProperty<Context, Boolean> {

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    override fun getValue(thisRef: Context, property: KProperty<*>): Boolean =
        prefs(thisRef).getBoolean(key, default)

    override fun setValue(thisRef: Context, property: KProperty<*>, value: Boolean) {
        prefs(thisRef).edit().putBoolean(key, value).apply()
    }

    companion object {
        const val PREFS_NAME = "tools_box"
    }
}
