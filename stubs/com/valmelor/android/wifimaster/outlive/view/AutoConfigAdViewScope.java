/*
 * Stand-in for the locally configured ad view scope (not the real thing): it has no ad, so the
 * flow completes at once.
 */
package com.valmelor.android.wifimaster.outlive.view;

import com.valmelor.android.wifimaster.outlive.scope.AdParams;
import com.valmelor.android.wifimaster.outlive.scope.AdScope;

public class AutoConfigAdViewScope implements AdScope {
    @Override
    public void show(AdParams params, AdFlowCallback callback) {
        callback.onComplete();
    }
}
