package com.valmelor.android.ad_api.core;

/**
 * 广告请求结果回调
 */
public interface AdCallback {
    /**
     * Reports whether the ad request loaded and which scene it was made for.
     */
    void onResult(boolean isLoadSuccess, String sceneId);
}
