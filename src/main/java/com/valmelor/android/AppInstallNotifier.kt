/*
 * Checks whether the app packaged in an APK file is already installed, and cancels the
 * notification posted under NOTIFICATION_ID.
 */
package com.valmelor.android

import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager

import com.valmelor.android.common.AppContext

/**
 * 安装提示通知
 */
object AppInstallNotifier {
    const val NOTIFICATION_ID = 1001

    /** 安装包对应的应用是否已安装 */
    fun isPackageInstalled(apkPath: String, context: Context): Boolean {
        val pm = context.packageManager
        // The package name is read from the archive itself; if the file cannot be parsed, the
        // result is null and the method returns false.
        val packageName = pm.getPackageArchiveInfo(apkPath, 0)?.packageName ?: return false
        return try {
            // getPackageInfo throws NameNotFoundException when no package with that name is
            // installed.
            pm.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun cancelNotification() {
        val manager = AppContext.getContext()
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Cancels only the untagged notification with this id.
        manager.cancel(NOTIFICATION_ID)
    }
}
