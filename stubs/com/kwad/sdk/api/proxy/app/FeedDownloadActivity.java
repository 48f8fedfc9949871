/*
 * Stand-in for the Kuaishou SDK's ad activity (not the real thing): an empty activity that shows
 * no ad, for AdTipLifecycleCallbacks to recognise.
 */
package com.kwad.sdk.api.proxy.app;

import android.app.Activity;

public class FeedDownloadActivity extends Activity {
}
