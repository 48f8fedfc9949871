/*
 * Stand-in for the ad view scope (not the real thing): shows an ad in a container, bound to the
 * activity's lifecycle.
 */
package com.valmelor.android.wifimaster.outlive.scope;

import androidx.lifecycle.LifecycleObserver;

import com.valmelor.android.wifimaster.outlive.view.AdFlowCallback;

public interface AdScope extends LifecycleObserver {
    void show(AdParams params, AdFlowCallback callback);
}
