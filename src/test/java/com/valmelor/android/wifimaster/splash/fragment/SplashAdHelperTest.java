/*
 * A Robolectric test calls showSplash three times on new helpers that share a container and a
 * counter. Each call must run the finish callback once, even with a null activity. The first call
 * makes the container visible, turns shouldShowSplash false and logs one analytics event. The
 * second call logs nothing more, which shows that the first-show state is shared across instances.
 */
package com.valmelor.android.wifimaster.splash.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SplashAdHelperTest {
    @Test
    public void firstShowAsksPangleLaterShowsUseTheLocalScopeBothGoOn() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The container starts hidden, so its becoming visible shows that the first call reached
        // it.
        container.setVisibility(View.GONE);
        // A one-element array lets the lambdas raise a count, which Java does not allow for a
        // captured local variable.
        int[] finished = {0};

        new SplashAdHelper().showSplash(activity, container, () -> finished[0]++);
        assertEquals(1, finished[0]);
        assertFalse(SplashAdHelper.shouldShowSplash());
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, ShadowLog.getLogsForTag("AnalyticsEvents").size());

        new SplashAdHelper().showSplash(activity, container, () -> finished[0]++);
        assertEquals(2, finished[0]);
        assertEquals(1, ShadowLog.getLogsForTag("AnalyticsEvents").size());

        new SplashAdHelper().showSplash(null, container, () -> finished[0]++);
        assertEquals(3, finished[0]);
    }
}
