/*
 * Opens a package file, found through a path stored in AppPrefs, in an external activity, then
 * checks on return whether that package is now installed. onCreate calls installApk, which builds
 * a content or file URI for the file and starts the intent. When the user comes back, onRestart
 * reads a stored path again, asks AppInstallNotifier whether it is installed, cancels the
 * notification if so, and finishes.
 */
package com.valmelor.android

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle

import androidx.core.content.FileProvider

import com.valmelor.android.base_api_keep.R
import com.valmelor.android.base_api_keep.StringDecryptor
import com.valmelor.android.common.AppPrefs
import com.valmelor.android.common.AppContext
import com.valmelor.android.analytics.event.AnalyticsEvents
import com.valmelor.android.wifimaster.outlive.view.mbactivity.RouteActivity

import java.io.File

class InstallAppActivity : RouteActivity() {
    private val installTag: String =
        StringDecryptor.decode(
            byteArrayOf(),
            byteArrayOf(),
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_install_app)
        StringDecryptor.decode(byteArrayOf(), byteArrayOf())
        installApk()
    }

    /**
     * Runs when this activity comes back after being stopped, such as after the started activity.
     * finish() is called in both branches, so this screen closes after the check whatever the
     * result.
     */
    override fun onRestart() {
        super.onRestart()
        StringDecryptor.decode(byteArrayOf(), byteArrayOf())
        val prefs = AppPrefs.get()
        val apkPath = prefs.getString(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))

        // 检查是否安装成功
        val isInstalled = AppInstallNotifier.isPackageInstalled(
            apkPath,
            this
        )
        if (isInstalled) {
            StringDecryptor.decode(byteArrayOf(), byteArrayOf())
            // 安装成功, 取消通知
            AppInstallNotifier.cancelNotification()
        } else {
            StringDecryptor.decode(byteArrayOf(), byteArrayOf())
        }
        finish()
    }

    fun installApk() {
        StringDecryptor.decode(byteArrayOf(), byteArrayOf())

        AnalyticsEvents.onEvent(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
        val prefs = AppPrefs.get()
        val apkPath =
            prefs.getString(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
        val apkFile = File(apkPath)
        // A missing file returns without starting anything and without finishing, so this activity
        // stays open.
        if (!apkFile.exists()) return
        val intent = Intent(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
        // Only file names ending in the decoded suffix get an intent; any other name returns
        // early, also without finishing.
        if (apkFile.name.endsWith(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))) {
            try {
                val apkUri: Uri
                // From Android N on, file URIs may not be passed to other apps, so a FileProvider
                // content URI with a read grant is used instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // The authority must match a FileProvider declared by the app, or
                    // getUriForFile throws and the catch below handles it.
                    apkUri = FileProvider.getUriForFile(
                        AppContext.getContext(),
                        AppContext.getContext().packageName +
                            StringDecryptor.decode(byteArrayOf(), byteArrayOf()), apkFile
                    )
                } else {
                    apkUri = Uri.fromFile(apkFile)
                }
                intent.setDataAndType(
                    apkUri,
                    StringDecryptor.decode(byteArrayOf(), byteArrayOf())
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            } catch (e: Exception) {
                StringDecryptor.decode(byteArrayOf(), byteArrayOf()) + e
                e.printStackTrace()
                finish()
                return
            }
        } else {
            StringDecryptor.decode(byteArrayOf(), byteArrayOf())
            return
        }
        startActivity(intent)
    }
}
