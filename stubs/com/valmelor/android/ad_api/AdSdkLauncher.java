/*
 * Stand-in for the ad module's launcher (not the real thing): it shows no ad, and a caller
 * waiting for one hears so at once.
 */
package com.valmelor.android.ad_api;

import android.content.Context;

import com.valmelor.android.ad_api.adbase.MAdBase;
import com.valmelor.android.base_api_net.base_api_bean.PlacementBean;

public class AdSdkLauncher {
    public static MAdBase launch(Context context, PlacementBean.AdListBean adConfig, String key,
            LaunchCallback callback) {
        callback.onResult(false, key);
        return null;
    }

    public static void launch(Context context, String scene, String key) {
    }

    public interface LaunchCallback {
        void onResult(boolean adShown, String appKey);
    }
}
