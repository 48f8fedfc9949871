package com.valmelor.android.wifimaster.route

/**
 * Registry of classes looked up by name.
 */
object ClassCache {
    val classMap: MutableMap<String, Class<*>> = mutableMapOf()

    @JvmStatic
    fun findClass(name: String): Class<*>? = classMap[name]
}
