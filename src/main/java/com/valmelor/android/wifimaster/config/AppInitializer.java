/*
 * Initialization run after consent. initCore initializes the MMKV library and records an event.
 * initAd ensures the ad SDK is set up and records an event. initCommon runs both, core before ad.
 * Each step records its event only after its work returns.
 */
package com.valmelor.android.wifimaster.config;

import android.content.Context;

import com.tencent.mmkv.MMKV;
import com.valmelor.android.ad_api.sdk.AdSdkInitializer;
import com.valmelor.android.analytics.events.EventTracker;

/**
 * 同意隐私政策后的初始化
 */
public class AppInitializer {
    /** 基础组件 */
    public static void initCore(Context context) {
        MMKV.initialize(context);
        EventTracker.onEvent("init_core");
    }

    /** 广告 SDK */
    public static void initAd(Context context) {
        AdSdkInitializer.ensureInit();
        EventTracker.onEvent("init_ad");
    }

    /** 常规启动：基础组件与广告 */
    public static void initCommon(Context context) {
        // This order puts "init_core" before "init_ad" in the event stream.
        initCore(context);
        initAd(context);
    }
}
