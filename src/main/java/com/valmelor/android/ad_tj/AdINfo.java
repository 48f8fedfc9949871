/*
 * Holds an ad source id for reporting; it can be set but is not read in this class.
 */
package com.valmelor.android.ad_tj;

/**
 * 广告上报信息
 */
public class AdINfo {
    private String adSourceId;

    public void setAdSourceId(String adSourceId) {
        this.adSourceId = adSourceId;
    }
}
