package com.valmelor.android.common.config;

/**
 * 广告位 ID
 */
public class AdSlotIds {
    /** 开屏广告位 */
    public static String codeId = "";
}
