/*
 * Stand-in for the ad SDK set-up (not the real thing): there is no SDK to start.
 */
package com.valmelor.android.ad_api.sdk;

public class AdSdkInitializer {
    public static void ensureInit() {
    }
}
