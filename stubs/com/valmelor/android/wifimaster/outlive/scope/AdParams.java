/*
 * Stand-in for the ad view scope (not the real thing): where and for which scene an ad shows.
 */
package com.valmelor.android.wifimaster.outlive.scope;

import android.app.Activity;
import android.view.ViewGroup;

public class AdParams {
    private Activity activity;
    private String scene;
    private ViewGroup container;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }
}
