package com.valmelor.android.ad_api.core;

/**
 * 广告状态
 */
public class AdState {
}
