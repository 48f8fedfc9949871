package com.valmelor.android.ad_api;

/**
 * 激励广告监听
 */
public interface RewardViewListener {
}
