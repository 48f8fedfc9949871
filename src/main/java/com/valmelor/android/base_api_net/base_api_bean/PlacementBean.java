/*
 * Plain data holder: a placement's ads, each carrying only a placementId, all in public fields
 * with no logic.
 */
package com.valmelor.android.base_api_net.base_api_bean;

import java.util.List;

/**
 * 广告位配置
 */
public class PlacementBean {
    public List<AdListBean> adListBeans;

    /** 广告位下的一条广告配置 */
    public static class AdListBean {
        public String placementId;
    }
}
