/*
 * Shows the app's splash ad in one of two modes, chosen by a boolean kept in the default MMKV
 * store that defaults to true. While the flag is true, it loads a splash from the TTAdSdk ad SDK
 * into the given container, reports request, fill and show events to ADTJ, and sets the flag to
 * false right after making the request. Later calls use AutoConfigAdViewScope instead, which is
 * bound to the activity lifecycle. A load error, a timeout, an empty ad, a skip, the end of the
 * countdown, local completion or a missing activity all reach the caller through
 * Finishable.finish.
 */
package com.valmelor.android.wifimaster.splash.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.valmelor.android.ad_api.sdk.AdSdkInitializer;
import com.valmelor.android.ad_tj.ADTJ;
import com.valmelor.android.ad_tj.AdINfo;
import com.valmelor.android.base_api_keep.StringDecryptor;
import com.valmelor.android.common.DeviceState;
import com.valmelor.android.common.config.AdSlotIds;
import com.valmelor.android.analytics.event.AnalyticsEvents;
import com.valmelor.android.wifimaster.outlive.scope.AdParams;
import com.valmelor.android.wifimaster.outlive.scope.AdScope;
import com.valmelor.android.wifimaster.outlive.view.AdFlowCallback;
import com.valmelor.android.wifimaster.outlive.view.AutoConfigAdViewScope;
import com.tencent.mmkv.MMKV;

import java.util.UUID;

import timber.log.Timber;

public class SplashAdHelper {

    private static final String logTag = StringDecryptor.decode(new byte[]{}, new byte[]{});

    // ====== 公共静态方法：开放给外部调用 ======

    /**
     * 判断是否需要显示开屏
     */
    public static boolean shouldShowSplash() {
        // A missing key reads as true, so a fresh install shows the SDK splash; only
        // markSplashShown stores false.
        return MMKV.defaultMMKV().decodeBool(StringDecryptor.decode(new byte[]{}, new byte[]{}), true);
    }

    /**
     * 标记已经显示开屏，后续不再展示
     */
    public static void markSplashShown() {
        // Writes the same key that shouldShowSplash reads; nothing in this class sets it back to
        // true.
        MMKV.defaultMMKV().encode(StringDecryptor.decode(new byte[]{}, new byte[]{}), false);
    }

    /**
     * 对外接口：统一显示开屏广告
     */
    public void showSplash(AppCompatActivity activity, ViewGroup container, Finishable finishable) {
        // 首次展示走 SDK 开屏，之后使用本地配置的广告控制层
        if (shouldShowSplash() && activity != null) {
            AnalyticsEvents.onEvent(StringDecryptor.decode(new byte[]{}, new byte[]{}));
            // The SDK is initialized before getAdManager is used to create the native loader.
            AdSdkInitializer.ensureInit();

            TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
            Timber.tag(StringDecryptor.decode(new byte[]{}, new byte[]{}))
                    .d(StringDecryptor.decode(new byte[]{}, new byte[]{}) + AdSlotIds.codeId);  // 广告位ID
            // The accepted express size is the screen width and height in dp, so the splash is
            // requested at full-screen size.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(AdSlotIds.codeId)
                    .setExpressViewAcceptedSize(DeviceState.getScreenWidthDp(activity), DeviceState.getScreenHeightDp(activity))
                    .build();
            // Each request gets a fresh random id; the load callback creates its own id for fill
            // and show, so the request event and the fill event do not share an id.
            ADTJ.onAdReq(UUID.randomUUID().toString(), StringDecryptor.decode(new byte[]{}, new byte[]{}), null);
            // loadSplashAd is asynchronous; the final 5000 is the load timeout in milliseconds,
            // after which onTimeout is called.
            ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
                @Override
                public void onError(int code, String message) {
                    StringDecryptor.decode(new byte[]{}, new byte[]{});
                    String s = StringDecryptor.decode(new byte[]{}, new byte[]{}) + code + StringDecryptor.decode(new byte[]{}, new byte[]{}) + message +
                            StringDecryptor.decode(new byte[]{}, new byte[]{});

                    // 确保继续跳转
                    if (finishable != null) {
                        finishable.finish();
                    }
                }

                @Override
                public void onSplashAdLoad(TTSplashAd ad) {
                    // This id is shared by the fill event and the later show event for this same
                    // ad.
                    String adId = UUID.randomUUID().toString();
                    ADTJ.onAdFull(adId, StringDecryptor.decode(new byte[]{}, new byte[]{}), null);

                    StringDecryptor.decode(new byte[]{}, new byte[]{});
                    String msg = StringDecryptor.decode(new byte[]{}, new byte[]{}) + ad + StringDecryptor.decode(new byte[]{}, new byte[]{});

                    if (ad != null) {
                        // The listener is set before the view is attached so that show, skip and
                        // the end of the countdown are reported for this ad.
                        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {

                            }

                            @Override
                            public void onAdShow(View view, int type) {
                                AdINfo adINfo = new AdINfo();
                                // Only the show event carries the slot id through AdINfo; the
                                // request and fill events pass null.
                                adINfo.setAdSourceId(AdSlotIds.codeId);
                                ADTJ.onAdShow(adId, StringDecryptor.decode(new byte[]{}, new byte[]{}), adINfo);
                            }

                            @Override
                            public void onAdSkip() {
                                // A skip and the end of the countdown both hand control back
                                // through finishable.
                                if (finishable != null) {
                                    finishable.finish();
                                }
                            }

                            @Override
                            public void onAdTimeOver() {
                                if (finishable != null) {
                                    finishable.finish();
                                }
                            }
                        });

                        View adView = ad.getSplashView();
                        if (adView != null) {
                            // Removing the view first stops a repeated add to this container from
                            // throwing because the view already has a parent.
                            container.removeView(adView);
                            container.addView(adView);
                            return; // ✅ 广告成功展示
                        }
                    }

                    // ✅ 如果广告内容无效，直接完成
                    if (finishable != null) {
                        finishable.finish();
                    }
                }

                @Override
                public void onTimeout() {
                    StringDecryptor.decode(new byte[]{}, new byte[]{});
                    StringDecryptor.decode(new byte[]{}, new byte[]{});
                    // 确保继续跳转
                    if (finishable != null) {
                        finishable.finish();
                    }
                }
            }, 5000);

            // Visibility is set synchronously, before any callback, so the container shows while
            // the ad loads; the flag is then cleared at once, so a failed or timed-out load still
            // sends later calls to the local path.
            if (container != null) container.setVisibility(View.VISIBLE);
            // 标记已显示广告
            markSplashShown();
        } else {
            // The local path needs an activity, so with none the caller is finished at once.
            if (activity == null) {
                if (finishable != null) {
                    finishable.finish();
                }
                return;
            }
            // 使用本地控制层展示
            AdScope splashAdControl = new AutoConfigAdViewScope();
            AdParams params = new AdParams();
            params.setActivity(activity);
            params.setScene(StringDecryptor.decode(new byte[]{}, new byte[]{}));
            params.setContainer(container);
            // Only onComplete ends the splash; the loading callbacks and toNextAndFinish are left
            // empty.
            splashAdControl.show(params, new AdFlowCallback() {
                @Override
                public void onComplete() {
                    if (finishable != null) {
                        finishable.finish();
                    }
                }

                @Override
                public void hideLoading() {
                }

                @Override
                public void showLoading() {
                }

                @Override
                public void toNextAndFinish() {
                }
            });
            // addObserver accepts only a LifecycleObserver, so AdScope is one; registering it
            // after show lets the scope follow the activity's later lifecycle events.
            activity.getLifecycle().addObserver(splashAdControl);
        }
    }

    /**
     * 回调接口：广告结束后继续执行
     */
    public interface Finishable {
        /**
         * Called from SDK and AdFlowCallback callbacks, so it can run after showSplash has
         * returned.
         */
        void finish();
    }
}
