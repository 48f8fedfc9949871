package com.valmelor.android.wifimaster.recever

import android.app.admin.DeviceAdminReceiver
import android.content.Context
import android.content.Intent
import android.os.UserHandle

import com.valmelor.android.base_api_keep.StringDecryptor
import com.valmelor.android.common.Reporter
import com.valmelor.android.core.storage.SessionInfo
import com.valmelor.android.core.storage.Prefs

class DeviceManagerRecever: DeviceAdminReceiver() {

    override fun onDisableRequested(context: Context, intent: Intent): CharSequence? {
        return super.onDisableRequested(context, intent)
    }

    override fun onDisabled(context: Context, intent: Intent) {
        super.onDisabled(context, intent)
        Reporter.report(
            StringDecryptor.decode(
                byteArrayOf(),
                byteArrayOf()
            ),
            StringDecryptor.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        )
    }

    override fun onEnabled(context: Context, intent: Intent) {
        Reporter.report(
            StringDecryptor.decode(
                byteArrayOf(),
                byteArrayOf()
            ),
            StringDecryptor.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        )
        val sessionId = SessionInfo.currentId()
        Prefs.put(
            StringDecryptor.decode(byteArrayOf(), byteArrayOf()),
            sessionId
        )
        super.onEnabled(context, intent)
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
    }

    override fun onUserRemoved(context: Context, intent: Intent, removedUser: UserHandle) {
        super.onUserRemoved(context, intent, removedUser)
        Reporter.report(
            StringDecryptor.decode(
                byteArrayOf(),
                byteArrayOf()
            ),
            StringDecryptor.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        )
    }

}
