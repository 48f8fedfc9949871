/*
 * Robolectric tests that host each welcome fragment in a bare AppCompatActivity and check where
 * its flow ends. WelcomeFragment and SimpleWelcomeFragment show the popup registered with
 * AdProvider. Cancel must finish the host and start nothing. Confirm must start ToolsMainActivity
 * and finish the host. WelcomeFragment3 must reach ToolsMainActivity with no click at all.
 */
package com.valmelor.android.wifimaster.splash.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evdanor.lerediary.ToolsMainActivity;
import com.valmelor.android.base_api_keep.R;
import com.valmelor.android.popup.AdPopup;
import com.valmelor.android.provider.AdProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class WelcomeFragmentsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        AdProvider.setMainActivity(ToolsMainActivity.class);
    }

    private static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        // Runs tasks posted to the main thread, so work the fragment queues at start-up has
        // happened before the caller checks anything.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private void assertOnMain(AppCompatActivity host) {
        // getNextStartedActivity removes the intent it returns; when nothing was started it gives
        // null, and the next line then fails.
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(ToolsMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(host.isFinishing());
    }

    /** Declining the popup closes the host; agreeing goes on to the main activity. */
    private void popupFlow(Supplier<Fragment> fragment) {
        AdPopup popup = new AdPopup();
        AdProvider.setPrivacyDialog(popup);
        AppCompatActivity declined = host(fragment.get());
        // requireView throws if the popup has no view, so this also checks that hosting the
        // fragment showed the popup registered above.
        popup.requireView().findViewById(R.id.valmelor_cancel).performClick();
        assertTrue(declined.isFinishing());
        // Null here means the declining host started no activity, and the queue stays empty for
        // the agreeing half.
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());

        popup = new AdPopup();
        AdProvider.setPrivacyDialog(popup);
        AppCompatActivity agreed = host(fragment.get());
        popup.requireView().findViewById(R.id.valmelor_confirm).performClick();
        // Confirming may post its navigation, so the looper is drained before the intent and the
        // finishing state are checked.
        ShadowLooper.idleMainLooper();
        assertOnMain(agreed);
    }

    @Test
    public void welcomeFragmentEndsOnTheMainActivityAfterItsPopup() {
        popupFlow(WelcomeFragment::new);
    }

    @Test
    public void simpleWelcomeFragmentEndsOnTheMainActivityAfterItsPopup() {
        popupFlow(SimpleWelcomeFragment::new);
    }

    @Test
    public void welcomeFragment3EndsOnTheMainActivityAfterTheSplash() {
        assertOnMain(host(new WelcomeFragment3()));
    }
}
