/*
 * Stand-in for the Pangle SDK's ad activity (not the real thing): an empty activity that shows
 * no ad, for AdTipLifecycleCallbacks to recognise.
 */
package com.bytedance.sdk.openadsdk.stub.activity;

import android.app.Activity;

public class Stub_Standard_Portrait_Activity extends Activity {
}
