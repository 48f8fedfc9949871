/*
 * A Robolectric test broadcasts device admin actions to DeviceManagerRecever and counts log
 * entries under the Reporter tag. Enabling logs one report and stores the current session id in
 * the app preferences. Disabling and user removal each add one more entry, making three in all.
 */
package com.valmelor.android.wifimaster.recever;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.admin.DeviceAdminReceiver;
import android.content.Intent;
import android.os.Process;

import com.valmelor.android.base_api_keep.StringDecryptor;
import com.valmelor.android.common.AppPrefs;
import com.valmelor.android.stats.session.SessionStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DeviceManagerReceverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void send(String action) {
        // The intent names the receiver class directly and carries the current user handle; idling
        // afterwards lets the broadcast be delivered before the logs are read.
        app.sendBroadcast(new Intent(action).setClass(app, DeviceManagerRecever.class)
                .putExtra(Intent.EXTRA_USER, Process.myUserHandle()));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void enablingReportsAndStoresTheSessionDisablingAndUserRemovalReport() {
        send(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED);
        assertEquals(1, ShadowLog.getLogsForTag("Reporter").size());
        assertEquals(SessionStore.currentSessionId(),
                AppPrefs.get().getString(StringDecryptor.decode(new byte[]{}, new byte[]{})));

        send(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_DISABLED);
        send(DeviceAdminReceiver.ACTION_USER_REMOVED);
        assertEquals(3, ShadowLog.getLogsForTag("Reporter").size());
    }
}
