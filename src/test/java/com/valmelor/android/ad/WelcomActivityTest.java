/*
 * A Robolectric test walks the splash activity through three launches. Declining the privacy popup
 * finishes it with nothing started. Agreeing starts the main page. A later launch skips the popup
 * and goes straight to the main page. start() builds the splash and checks that its first fragment
 * is the welcome fragment, and the popup is reached through AdProvider's static accessor.
 */
package com.valmelor.android.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.evdanor.lerediary.ToolsMainActivity;
import com.valmelor.android.base_api_keep.R;
import com.valmelor.android.popup.AdPopup;
import com.valmelor.android.provider.AdProvider;
import com.valmelor.android.wifimaster.splash.fragment.WelcomeFragment2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WelcomActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private WelcomActivity start() {
        WelcomActivity splash = Robolectric.buildActivity(WelcomActivity.class,
                new Intent(app, WelcomActivity.class)).setup().get();
        // Idling runs posted work such as the fragment transaction, so the fragment list is filled
        // before it is read.
        ShadowLooper.idleMainLooper();
        assertTrue(splash.getSupportFragmentManager().getFragments().get(0) instanceof WelcomeFragment2);
        return splash;
    }

    private static void click(AdPopup popup, int id) {
        popup.requireView().findViewById(id).performClick();
        // Idling after the click lets the dismissal and any posted activity start run before the
        // assertions.
        ShadowLooper.idleMainLooper();
    }

    private String nextStarted() {
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        // Null means nothing was started; otherwise only the class name is returned, so it can be
        // compared with a plain string.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void privacyPopupUntilAgreedThenOnToTheMainPage() {
        WelcomActivity declined = start();
        click(AdProvider.getAdPopup(), R.id.valmelor_cancel);
        assertTrue(declined.isFinishing());
        assertNull(nextStarted());

        WelcomActivity agreed = start();
        AdPopup popup = AdProvider.getAdPopup();
        assertTrue(popup.getDialog().isShowing());
        click(popup, R.id.valmelor_confirm);
        assertEquals(ToolsMainActivity.class.getName(), nextStarted());
        assertTrue(agreed.isFinishing());

        WelcomActivity again = start();
        // Once the user has agreed, the popup from the provider is not added at all.
        assertFalse(AdProvider.getAdPopup().isAdded());
        assertEquals(ToolsMainActivity.class.getName(), nextStarted());
        assertTrue(again.isFinishing());
    }
}
