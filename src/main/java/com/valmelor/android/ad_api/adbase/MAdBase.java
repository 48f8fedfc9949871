/*
 * Base for the ad wrappers. It keeps an AdState, the current load listener and one pending result
 * callback with its scene id. Subclasses override prepareRequest and call this version first, so
 * the callback is stored before any load result calls notifyCallback. notifyCallback delivers the
 * result once and then clears the callback. onDestroy hands cleanup to the subclass through
 * onRelease.
 */
package com.valmelor.android.ad_api.adbase;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleObserver;

import com.valmelor.android.ad_api.core.AdCallback;
import com.valmelor.android.ad_api.core.AdLoadListener;
import com.valmelor.android.ad_api.core.AdState;
import com.valmelor.android.ad_api.AdFailListener;
import com.valmelor.android.ad_api.RewardViewListener;

/**
 * 广告父类
 * 所有广告功能的基类
 */
public abstract class MAdBase implements LifecycleObserver {
    // 子类名字
    public final String tag = getClass().getSimpleName();

    // 广告状态
    public AdState adState = new AdState();

    public AdLoadListener loadListener;

    /**
     * Holds at most one caller. A new prepareRequest replaces an unanswered callback, and that
     * replaced callback then gets no result.
     */
    private AdCallback pendingCallback;
    private String sceneId;

    // 每次loadAd时+1
    private int requestCount = 0;

    private int retryCount = 0;


    /**
     * 广告加载成功或失败时调用，用于处理请求结果
     */
    public void notifyCallback(boolean isLoadSuccess) {
        if (pendingCallback != null) {
            pendingCallback.onResult(isLoadSuccess, sceneId);
            // Cleared after delivery, so any later result for this load reaches no one.
            pendingCallback = null;
        }
    }

    public abstract void setRewardListener(RewardViewListener rewardListener);

    public abstract void setLoadListener(AdLoadListener loadListener);

    public abstract void setFailListener(AdFailListener failListener);

    /**
     * 请求广告
     */
    public void loadAd(AppCompatActivity activity, final AdLoadListener adLoadListener) {
        requestCount++;
        this.loadListener = adLoadListener;
        if (adLoadListener != null) adLoadListener.start();
    }

    /**
     * 销毁释放广告
     */
    protected abstract void onRelease();


    /**
     * 请求广告
     */
    public void requestAd(Context context, boolean isFromReqNext) {
        // Passing an empty scene and a null callback also drops any callback still pending.
        prepareRequest(context, isFromReqNext, "", null);
    }

    /**
     * 预请求广告
     */
    public void prepareRequest(Context context, boolean isFromReqNext, String adScene, AdCallback adCallback) {
        this.pendingCallback = adCallback;
        this.sceneId = adScene;
    }

    public void clearCallback() {
        this.pendingCallback = null;
    }


    public void onDestroy() {
        onRelease();
    }

}
