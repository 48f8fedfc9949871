/*
 * Robolectric tests exercise the shared AdRouter instance. Launching a registered key finishes the
 * open activities and starts that key's page in a new task. Unknown or empty keys, or ads switched
 * off, start nothing, and a rate-limited key passes once per interval. The other launch methods
 * start intents, classes or the splash entry. The AppConfig switches are static and shared across
 * tests, so tearDown turns both back on. Started intents are read from the application shadow.
 */
package com.valmelor.android.wifimaster.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.valmelor.android.ad.WelcomActivity;
import com.valmelor.android.base_api_keep.StringDecryptor;
import com.valmelor.android.common.AppPrefs;
import com.valmelor.android.common.config.AppConfig;
import com.valmelor.android.stats.session.SessionStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class AdRouterTest {
    /**
     * A bare activity that keys are registered to, so that started intents can be recognized by
     * its class name.
     */
    public static class Page extends AppCompatActivity {
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final AdRouter router = AdRouter.INSTANCE;
    private final String hidden = StringDecryptor.decode(new byte[]{}, new byte[]{});

    @After
    public void tearDown() {
        AppConfig.adEnabled = true;
        AppConfig.intervalEnabled = true;
    }

    private Intent next() {
        return Shadows.shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void launchFinishesTheSplashClearsActivitiesAndStartsTheRegisteredPage() {
        router.registerActivity("router_page", Page.class);
        WelcomActivity splash = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        AppCompatActivity open = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        // A single launch must finish both the splash and the other open activity.
        router.launch("router_page");

        assertTrue(splash.isFinishing());
        assertTrue(open.isFinishing());
        Intent intent = next();
        assertEquals(Page.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The key and the session id go under hidden extra names; here both are the same name.
        assertEquals(SessionStore.currentSessionId(), intent.getStringExtra(hidden));
    }

    @Test
    public void unregisteredOrEmptyKeysAndAdsSwitchedOffStartNothing() {
        router.registerActivity("router_off", Page.class);
        router.launchAd(app, "router_unknown");
        router.launchAd(app, "");
        // Ads are switched off only after the two bad keys have been tried, so each of the three
        // calls has its own reason to start nothing.
        AppConfig.adEnabled = false;
        router.launchAd(app, "router_off");
        assertNull(next());
    }

    @Test
    public void theLimitedKeyPassesOnceAndAgainOnlyAfterTheInterval() {
        assertTrue(router.shouldShowAd(hidden));
        // A second check right after the first falls inside the interval and fails.
        assertFalse(router.shouldShowAd(hidden));
        // Moving the stored time back by 31 minutes puts it past the interval, so the key passes
        // again.
        AppPrefs.prefs().putLong(hidden, System.currentTimeMillis() - 31 * 60 * 1000L);
        assertTrue(router.shouldShowAd(hidden));
        // With the interval switch off, the limited key is refused here, while a key without a
        // limit still passes.
        AppConfig.intervalEnabled = false;
        assertFalse(router.shouldShowAd(hidden));
        assertTrue(router.shouldShowAd("router_free"));
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void intentsAreStartedAndRegisteredPagesOpenThroughTheEntry() {
        router.launchIntent("k", new Intent(app, Page.class));
        assertEquals(Page.class.getName(), next().getComponent().getClassName());
        router.launchActivity("k", (Class) Page.class);
        assertEquals(Page.class.getName(), next().getComponent().getClassName());
        // The splash activity is started even though the given intent names no component.
        router.launchWithIntent("k", new Intent());
        assertEquals(WelcomActivity.class.getName(), next().getComponent().getClassName());

        router.registerActivity("router_entry", Page.class);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // An unknown key starts nothing; a registered key opens the splash entry, with the key as
        // an extra, rather than the page itself.
        router.openRegisteredPage(activity, "router_unknown");
        assertNull(next());
        router.openRegisteredPage(activity, "router_entry");
        Intent entry = next();
        assertEquals(WelcomActivity.class.getName(), entry.getComponent().getClassName());
        assertEquals("router_entry", entry.getStringExtra(hidden));
    }
}
