package com.valmelor.android.ad_api.core;

/**
 * 广告加载监听
 */
public interface AdLoadListener {
    /** 开始加载 */
    void start();
}
