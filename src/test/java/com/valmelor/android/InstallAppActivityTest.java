/*
 * Robolectric tests check that the install activity starts an installer on the file whose path is
 * stored in the app preferences, and that it starts nothing when that file is absent. The path is
 * stored under apkKey before the activity is built, and the started intent is read from the
 * application shadow right after setup.
 */
package com.valmelor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.valmelor.android.base_api_keep.StringDecryptor;
import com.valmelor.android.common.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class InstallAppActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final String apkKey = StringDecryptor.decode(new byte[]{}, new byte[]{});

    @Test
    public void startsTheInstallerOnTheStoredApkAndFinishesOnReturn() throws Exception {
        // The file lives under the app's files directory, yet the intent must carry a content URI
        // with the package name as authority rather than a file path.
        File apk = new File(app.getFilesDir(), "update/tool.apk");
        apk.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(apk)) {
            // A few bytes give the file some content; only its existence and its path are checked
            // below.
            out.write(new byte[]{'P', 'K', 3, 4});
        }
        AppPrefs.get().putString(apkKey, apk.getPath());

        ActivityController<InstallAppActivity> controller =
                Robolectric.buildActivity(InstallAppActivity.class).setup();

        Intent installer = Shadows.shadowOf(app).getNextStartedActivity();
        Uri uri = installer.getData();
        assertEquals("content", uri.getScheme());
        assertEquals(app.getPackageName(), uri.getAuthority());
        assertTrue(uri.getPath().endsWith("update/tool.apk"));
        // The read grant lets the app that receives the intent open the content URI.
        assertTrue((installer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue((installer.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Going through pause, stop and restart stands for coming back from the installer, after
        // which the activity must be finishing.
        controller.pause().stop().restart();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void withNoApkFileItStartsNothing() {
        AppPrefs.get().putString(apkKey, new File(app.getFilesDir(), "missing.apk").getPath());

        Robolectric.buildActivity(InstallAppActivity.class).setup();

        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
    }
}
