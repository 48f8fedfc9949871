/*
 * Static registry for the splash flow. Host code stores the main page classes and the privacy
 * dialog here, and other code reads them back through getters. The entry page is fixed to
 * WelcomActivity. getPrivacyDialog and getAdPopup return the same field. release destroys the ad
 * it is given and clears the pending one.
 */
package com.valmelor.android.provider;

import androidx.appcompat.app.AppCompatActivity;

import com.valmelor.android.ad.WelcomActivity;
import com.valmelor.android.ad_api.adbase.MAdBase;
import com.valmelor.android.base_api_keep.R;
import com.valmelor.android.popup.AdPopup;

/**
 * 开屏流程的配置：主页类、隐私弹窗、待处理的广告、默认壁纸
 */
public class AdProvider {
    private static Class<? extends AppCompatActivity> mainActivity;
    private static Class<? extends AppCompatActivity> mainNormActivity;
    /**
     * A static reference to a dialog fragment keeps it alive after its page is gone, until
     * replaced with another popup or null.
     */
    private static AdPopup privacyDialog;
    private static MAdBase current;

    public static void setMainActivity(Class<? extends AppCompatActivity> clazz) {
        mainActivity = clazz;
    }

    public static void setMainNormActivity(Class<? extends AppCompatActivity> clazz) {
        mainNormActivity = clazz;
    }

    public static Class<? extends AppCompatActivity> getMainActivityClass() {
        return mainActivity;
    }

    public static void setPrivacyDialog(AdPopup popup) {
        privacyDialog = popup;
    }

    public static AdPopup getPrivacyDialog() {
        return privacyDialog;
    }

    /** 入口页：开屏页按 key 转到已注册的页面 */
    public static Class<? extends AppCompatActivity> entryActivityClass() {
        return WelcomActivity.class;
    }

    /** 隐私弹窗 */
    public static AdPopup getAdPopup() {
        return privacyDialog;
    }

    /** 待处理的广告 */
    public static MAdBase getCurrent() {
        return current;
    }

    /** 不再展示，释放广告 */
    public static void release(MAdBase ad) {
        // The ad must be non-null. onDestroy runs before current is cleared, and current is
        // cleared even when a different ad was passed.
        ad.onDestroy();
        current = null;
    }

    /** 预览时的默认壁纸 */
    public static int getDefaultResId() {
        // A drawable id from the base_api_keep module's resources.
        return R.drawable.valmelor_wallpaper_default;
    }
}
