/*
 * Loads and shows an AT splash ad for one placement and reports each stage to ADTJ under a
 * per-request id. loadAndShow stores the activity, container, scene and listeners, then calls
 * showAdIfReady, which either posts the show or starts a load through requestAd. This object is
 * the SDK's listener. onAdLoaded answers the pending callback and returns to showAdIfReady while
 * activity and container are still held. Failures answer false and close the splash listener.
 * Dismissal clears the container and requests the next ad. splashState.loading keeps loads from
 * overlapping.
 */
package com.valmelor.android.ad_api.adbase;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleObserver;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;
import com.valmelor.android.common.AppContext;
import com.valmelor.android.common.MainHandler;
import com.valmelor.android.common.config.AppConfig;
import com.valmelor.android.ad_api.core.AdCallback;
import com.valmelor.android.ad_api.core.AdLoadListener;
import com.valmelor.android.ad_api.core.AdState;
import com.valmelor.android.ad_api.core.SplashAdListener;
import com.valmelor.android.ad_api.AdFailListener;
import com.valmelor.android.ad_api.RewardViewListener;
import com.valmelor.android.ad_tj.ADTJ;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 开屏广告
 */
public class MCustomATSplashAd extends MAdBase implements LifecycleObserver, ATSplashAdListener {
    private final ATSplashAd splashAd;
    private final String placementId;
    private static final String TAG = "MCustomATSplashAd";
    private AppCompatActivity activity;
    private ViewGroup container;
    private String adScene;
    private AdState splashState = new AdState();

    private AdLoadListener adLoadListener;
    /**
     * One runnable is reused, so removing it before each post leaves at most one show queued.
     */
    SplashShowTask showTask = new SplashShowTask();

    public MCustomATSplashAd(String placementId) {
        String msg = "MCustomATSplashAd() called with: placementId = [" + placementId + "]";
        this.placementId = placementId;
        splashAd = new ATSplashAd(AppContext.getContext(), placementId, this);
        Map<String, Object> localExtra = new HashMap<>();
        // The SDK receives the inverse of AppConfig.clickConfirm under this key.
        localExtra.put("ad_click_confirm_status", !AppConfig.clickConfirm);
        splashAd.setLocalExtra(localExtra);
    }

    /**
     * Needs all three references; if any is missing, the load listener fails and nothing is shown.
     * When the ad is not ready, the load started here comes back through onAdLoaded, because
     * activity and container are still stored.
     */
    private void showAdIfReady(AppCompatActivity activity, ViewGroup container) {
        if (splashAd == null || activity == null || container == null) {
            if (adLoadListener != null) adLoadListener.onFail();
            return;
        }
        String msg = "showAd: " + splashState.toString();
        if (splashAd.isAdReady()) {

            if (adLoadListener != null) adLoadListener.onFail();

            ADTJ.onAdFull(splashState.id, adScene, AdReportHelper.splashInfo(splashAd, placementId));

            if (activity.isFinishing()) {
                if (adLoadListener != null) adLoadListener.onFail();
                return;
            }
        /*
         * show your ad
         */
            try {
                MainHandler.removeCallbacks(showTask);
                showTask.update(activity, container, splashAd);
                // The show runs 10 ms later. The task holds the activity and container only
                // weakly, so it shows nothing if either is gone or the activity is finishing by
                // then.
                MainHandler.postDelayed(showTask, 10L);
                // The container is made visible at once, before the delayed show fills it.
                container.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // 广告未就绪，重新请求
            requestAd(activity, false);
        }
    }

    private SplashAdListener splashListener;


    /**
     * Clears the listener only when the same instance is passed, so an earlier owner cannot remove
     * a newer one.
     */
    public void removeSplashListener(SplashAdListener splashAdListener) {
        if (splashListener != null && splashAdListener != null) {
            if (splashListener == splashAdListener) {
                splashListener = null;
            }
        }
    }

    @Override
    public void onAdClick(ATAdInfo entity) {
        String msg = "adlife  click " + splashState.getId();
        ADTJ.onAdClick(splashState.id, adScene, AdReportHelper.adInfo(entity));
    }

    @Override
    public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo atSplashAdExtraInfo) {
        String msg = "adlife  close " + splashState.getId();
        ADTJ.onAdClose(splashState.id, adScene, AdReportHelper.adInfo(entity));
        if (splashListener != null)
            splashListener.onClose();

        // The shown ad view is removed from the container before the next ad is loaded.
        if (container != null) container.removeAllViews();

        // Passing true makes prepareRequest call onDestroy first when no load is running, which
        // drops activity and container. The next ad is then loaded, but onAdLoaded does not show
        // it until loadAndShow supplies them again.
        requestAd(activity, true);

    }

    @Override
    public void onAdLoadTimeout() {
        splashState.loading = false;

        // A timed-out load answers the pending callback with failure, and the load and splash
        // listeners as a failed load does, so neither callers nor the splash are left hanging.
        notifyCallback(false);
        if (adLoadListener != null) adLoadListener.onFail();
        if (splashListener != null) splashListener.onClose();
    }

    @Override
    public void onAdLoaded(boolean b) {
        String msg = "onAdLoaded() called with: b = [" + b + "]";
        splashState.loading = false;
        // The callback is answered before showing, so its holder hears of success even when
        // activity or container has been dropped.
        notifyCallback(true);
        if (activity != null && container != null)
            showAdIfReady(activity, container);
    }

    @Override
    public void onAdShow(ATAdInfo entity) {
        String msg = "adlife  show " + splashState.getId();
        ADTJ.onAdShow(splashState.id, adScene, AdReportHelper.adInfo(entity));
        if (splashListener != null)
            splashListener.onAdShow();
    }

    @Override
    public void onNoAdError(AdError adError) {
        splashState.loading = false;
        // The pending callback gets false, the failure is reported to ADTJ, and the splash
        // listener is closed.
        notifyCallback(false);
        String msg = "adlife onNoAdError: " + adError.toString() + " : " + splashState.getId();

        ADTJ.onAdFail(splashState.id, adScene, AdReportHelper.errorInfo(adError));
        if (splashListener != null){
            splashListener.onClose();
        }
    }

    /**
     * Only the first load listener is kept, and start is called on it at once.
     */
    public void loadAndShow(AppCompatActivity activity, ViewGroup container, String adScene
            , SplashAdListener splashAdListener, AdLoadListener... adLoadListeners) {
        this.splashListener = splashAdListener;
        this.activity = activity;
        this.container = container;
        this.adScene = adScene;
        activity.getLifecycle().addObserver(this);

        if (adLoadListeners != null && adLoadListeners.length > 0) {
            this.adLoadListener = adLoadListeners[0];
            adLoadListener.start();
        }

        // A fresh random id per call links the request, full, show, click and close reports of
        // this attempt.
        splashState.setId(UUID.randomUUID() + "");
        String msg = "adlife  request " + splashState.getId();
        ADTJ.onAdReq(splashState.id, adScene, null);
        showAdIfReady(activity, container);
    }

    @Override
    public void prepareRequest(Context context, boolean isFromReqNext, String adScene, AdCallback adCallback) {
        // The callback is stored first, so each early return below leaves it set.
        super.prepareRequest(context, isFromReqNext, adScene, adCallback);
        String msg = "mRequestAd: isFromReqNext = " + isFromReqNext;

        if (splashAd == null) {
            notifyCallback(false);
            return;
        }
        // While a load runs, returning here leaves the new callback to be answered by that load's
        // own result.
        if (splashState.loading || splashAd.checkAdStatus().isLoading()) {
            String loadingMsg = "mRequestAd: is loading, so return " + splashState.loading;
            return;
        }

        // For a next request, the old activity, container and state are dropped before loading.
        if (isFromReqNext) {
            onDestroy();
        }
        if (splashAd == null) {
            notifyCallback(false);
            return;
        }
        // A ready ad answers true without loading again.
        if (splashAd.isAdReady()) {
            //广告已经OK
            notifyCallback(true);
        } else {
            // loading is set before loadAd, so a call made during the load returns at the check
            // above.
            splashState.loading = true;
            splashAd.loadAd();
        }

    }

    /**
     * Does not call super, so onRelease is not run here. The ATSplashAd itself is kept for later
     * loads.
     */
    @Override
    public void onDestroy() {
        this.activity = null;
        this.container = null;
        splashState.reset();
    }

    @Override
    public void setFailListener(AdFailListener failListener) {
    }

    @Override
    public void setRewardListener(RewardViewListener rewardListener) {
    }

    @Override
    protected void onRelease() {
    }

    @Override
    public void setLoadListener(AdLoadListener loadListener) {
    }

    /**
     * Static, so it holds no reference to the wrapper; only the ad is held strongly.
     */
    static class SplashShowTask implements Runnable {
        WeakReference<Activity> activityRef;
        WeakReference<ViewGroup> containerRef;
        ATSplashAd splashAd;

        @Override
        public void run() {
            if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
                if (containerRef != null && containerRef.get() != null &&
                        splashAd != null) {
                    splashAd.show(activityRef.get(), containerRef.get());
                }
            }
        }

        public void update(Activity activity, ViewGroup container, ATSplashAd ad) {
            this.activityRef = new WeakReference<>(activity);
            this.containerRef = new WeakReference<>(container);
            this.splashAd = ad;
        }
    }


}
