/*
 * Stand-in for the ad view scope (not the real thing): what the scope tells its caller.
 */
package com.valmelor.android.wifimaster.outlive.view;

public interface AdFlowCallback {
    void onComplete();

    void hideLoading();

    void showLoading();

    void toNextAndFinish();
}
