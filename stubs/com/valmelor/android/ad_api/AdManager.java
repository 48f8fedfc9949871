/*
 * Stand-in for the ad module's AdManager (not the real thing): no ads are configured, so every
 * list is empty and no placement is found.
 */
package com.valmelor.android.ad_api;

import com.valmelor.android.base_api_net.base_api_bean.PlacementBean;

import java.util.Collections;
import java.util.List;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public List<PlacementBean> getAdList() {
        return Collections.emptyList();
    }

    public List<PlacementBean> getAds() {
        return getAdList();
    }

    public PlacementBean getPlacement(String key) {
        return null;
    }
}
