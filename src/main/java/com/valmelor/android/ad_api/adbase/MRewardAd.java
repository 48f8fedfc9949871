/*
 * Wraps AT's auto-loading rewarded video for one placement and reports each stage to ADTJ under a
 * per-request id. prepareRequest preloads through ATRewardVideoAutoAd.init, or answers its
 * callback at once when an ad is already ready. requestReward starts the load listener through the
 * base loadAd, reports a new request and calls showRewardAd. showRewardAd shows only an ad that is
 * already ready. The event listener passed to show sets rewarded in onReward, then reads and
 * clears it on close to decide whether the reward listener hears onClose.
 */
package com.valmelor.android.ad_api.adbase;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener;
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener;
import com.valmelor.android.ad_api.core.AdCallback;
import com.valmelor.android.ad_api.core.AdLoadListener;
import com.valmelor.android.ad_api.AdFailListener;
import com.valmelor.android.ad_api.RewardViewListener;
import com.valmelor.android.ad_tj.ADTJ;

import java.lang.ref.WeakReference;
import java.util.UUID;

/**
 * 激励视频广告
 */
public class MRewardAd extends MAdBase {

    public final String logTag = "MRewardAd==";
    private RewardViewListener rewardListener;
    private String adScene;
    private String customData = "";
    /**
     * Held weakly so the wrapper does not keep the activity alive. onRelease drops it, and
     * showRewardAd reads it.
     */
    private WeakReference<AppCompatActivity> activityRef;
    // 是否已经奖励过
    private boolean rewarded = false;
    private String userId = "";


    private String placementId = "";

    public MRewardAd(String placementId) {
        this.placementId = placementId;

    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    /**
     * Readiness is checked only at call time, and no load is started here. An ad that is not ready
     * fails both listeners.
     */
    private void showRewardAd() {
        boolean adReady = ATRewardVideoAutoAd.isAdReady(placementId);
        if (!adReady) {
            if (rewardListener != null) rewardListener.onFail();
            if (loadListener != null) loadListener.onFail();
            return;
        }
        // Reported as full under the current request id just before show.
        ADTJ.onAdFull(adState.id, adScene, AdReportHelper.rewardInfo(placementId));
        //显示广告
        ATRewardVideoAutoAd.show(activityRef.get(), placementId, new ATRewardVideoAutoEventListener() {
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                ADTJ.onAdClick(adState.id, adScene, AdReportHelper.adInfo(entity));
            }

            public void onReward(ATAdInfo entity) {
                // The flag lets the close handler tell a rewarded view from one that was left
                // early.
                rewarded = true;
                Log.e(logTag, "================================onReward");

                ADTJ.onAdClose(adState.id, adScene, AdReportHelper.adInfo(entity));

                if (rewardListener != null) rewardListener.onReward();
            }


            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
                String failMsg = "adlife  fail " + adState.getId() + " " + adError.toString();
                ADTJ.onAdFail(adState.id, adScene, AdReportHelper.errorInfo(adError));
                if (rewardListener != null) rewardListener.onFail();
                if (loadListener != null) loadListener.onFail();
            }

            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                ADTJ.onAdShow(adState.id, adScene, AdReportHelper.adInfo(entity));
            }

            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {

            }

            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                String closeMsg = "onRewardedVideoAdClosed激励视频关闭" + rewarded;
                if (loadListener != null) loadListener.onFail();
                boolean rewardFinish = rewarded;
                // onClose reaches the reward listener only after a reward; an unrewarded close
                // calls nothing on it.
                if (rewardListener != null && rewarded == true) {
                    rewardListener.onClose();
                } else {
                    if (activityRef != null) {

                    }
                }

                // Reset so the next show starts unrewarded.
                rewarded = false;

            }
        });

    }


    public void requestReward(AppCompatActivity activity, RewardViewListener rewardListener, String adScene, AdLoadListener adLoadListener) {
        // A missing or finishing activity returns before any state or listener is touched.
        if (activity == null || activity.isFinishing()) return;
        // The base call counts the request, stores the load listener and calls its start.
        super.loadAd(activity, adLoadListener);

        this.activityRef = new WeakReference<>(activity);
        this.rewardListener = rewardListener;
        this.adScene = adScene;

        adState.setId(UUID.randomUUID() + "");
        ADTJ.onAdReq(adState.id, adScene, null);

        showRewardAd();
    }

    /**
     * Only removes: the listener is cleared when the same instance is passed, and a different or
     * null one leaves it unchanged.
     */
    @Override
    public void setRewardListener(RewardViewListener rewardListener) {
        if (this.rewardListener != null && rewardListener != null) {
            if (this.rewardListener == rewardListener) {
                String msg = "removeListener: IViewRewardListener set null " + rewardListener;
                this.rewardListener = null;
            }
        }
    }

    /**
     * Likewise, this clears the base load listener only when given that same instance.
     */
    @Override
    public void setLoadListener(AdLoadListener loadListener) {
        if (this.loadListener != null && loadListener != null) {
            if (this.loadListener == loadListener) {
                String msg = "removeListener: MAdLoadListener set null " + this.loadListener;
                this.loadListener = null;
            }
        }
    }

    @Override
    public void setFailListener(AdFailListener failListener) {
    }

    @Override
    protected void onRelease() {
        activityRef = null;
    }

    @Override
    public void prepareRequest(Context context, boolean isFromReqNext, String adScene, AdCallback adCallback) {
        super.prepareRequest(context, isFromReqNext, adScene, adCallback);
        // Locking on this serializes the readiness check and the init call across threads.
        synchronized (this) {
            // When the ad is already ready, the callback stored above is answered at once.
            if (ATRewardVideoAutoAd.isAdReady(placementId)) {
                notifyCallback(true);
                return;
            }
            final long startTime = System.currentTimeMillis();
            String text = "开始预加载"+placementId+"===current_time===" + startTime;

            // Only this placement is registered. The listener below answers the callback stored by
            // the base call.
            ATRewardVideoAutoAd.init(context, new String[]{placementId},
                    new ATRewardVideoAutoLoadListener() {
                        @Override
                        public void onRewardVideoAutoLoaded(String adPlacementId) {
                            String text = "结束了预加载"+adPlacementId+"===current_time===" + System.currentTimeMillis();
                            adState.loading = false;
                            notifyCallback(true);
                        }

                        // A failed preload answers the pending callback with false.
                        @Override
                        public void onRewardVideoAutoLoadFail(String adPlacementId, AdError adError) {
                            notifyCallback(false);

                            //当前广告预加载失败
                            ADTJ.onAdFail(adState.id, MRewardAd.this.adScene, AdReportHelper.errorInfo(adError));

                            // Only a preload made for a next request tells the reward listener. An
                            // ordinary preload failure is signalled only through the callback.
                            if (isFromReqNext && rewardListener != null) {
                                rewardListener.onFail();
                            }
                            String text = "预加载失败" + adPlacementId + "===current_Err==" + adPlacementId + "=====adError" + adError.toString();
                        }
                    });
        }


    }
}
