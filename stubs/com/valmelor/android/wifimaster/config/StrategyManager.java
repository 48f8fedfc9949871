/*
 * Stand-in for the strategy service (not the real thing): it has no strategy, so every fetch
 * answers onReady and no mode is on.
 */
package com.valmelor.android.wifimaster.config;

public class StrategyManager {
    public static boolean isEnabled() {
        return false;
    }

    public static boolean isPrimaryMode() {
        return false;
    }

    public static boolean isTertiaryMode() {
        return false;
    }

    public void fetchStrategy(String key, ModeCallback callback) {
        callback.onReady();
    }

    public interface ModeCallback {
        void onPrimary();

        void onSecondary();

        void onTertiary();

        void onReady();
    }
}
