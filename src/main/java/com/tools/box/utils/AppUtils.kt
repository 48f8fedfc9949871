package com.tools.box.utils

import android.content.Context

object AppUtils {

    /**
     * The versionName of the installed package.
     */
    @JvmStatic
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}
