package com.valmelor.android.ad_api;

/**
 * 广告失败监听
 */
public interface AdFailListener {
}
