/*
 * Overlays a one-shot text tip on newly created ad SDK activities. A caller stores the text
 * through setTipText. The next matching activity's onActivityCreated inflates the ad_tip layout
 * and puts the text in it. It then clears the stored text and adds the layout to the window's
 * decor view, pushed down from the top. The text lives in a static field shared by every instance,
 * and the other lifecycle callbacks do nothing.
 */
package com.valmelor.android.wifimaster.receiver;

import static com.valmelor.android.base_api_keep.StringDecryptor.STR;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;
import com.kwad.sdk.api.proxy.app.FeedDownloadActivity;
import com.valmelor.android.wifimaster.wallpager.DisplayUtils;
import com.valmelor.android.base_api_keep.R;
import com.valmelor.android.common.AppContext;

/**
 * 广告提示 Activity 生命周期回调
 */
public class AdTipLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = STR(new byte[]{}, new byte[]{});

    public static final String KEY_AD_TIP_ACTIVITY = STR(new byte[]{}, new byte[]{});
    public static final String KEY_AD_TIP_FEED = STR(new byte[]{}, new byte[]{});
    public static final String KEY_AD_TIP_MARGIN = STR(new byte[]{}, new byte[]{});
    public static final String KEY_AD_TIP_VIEW = STR(new byte[]{}, new byte[]{});
    public static final String KEY_AD_TIP_TEXT = STR(new byte[]{}, new byte[]{});
    public static final String KEY_AD_TIP_ID = STR(new byte[]{}, new byte[]{});
    /**
     * Empty means no tip is pending; onActivityCreated tests it with TextUtils.isEmpty, so null
     * also counts as no tip.
     */
    private static String tipText = "";


    private static void clearTipText() {
        tipText = "";
    }

    public static void setTipText(String str) {
        tipText = str;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Only the two ad SDK activity types get the tip; any other activity returns untouched and
        // leaves the pending text in place.
        if (!(activity instanceof Stub_Standard_Portrait_Activity) && !(activity instanceof FeedDownloadActivity)) {
            return;
        }
        if (TextUtils.isEmpty(tipText)) {
            STR(new byte[]{}, new byte[]{});
            return;
        }
        if (activity.isFinishing()) {
            STR(new byte[]{}, new byte[]{});
            return;
        }
        View tipLayout = LayoutInflater.from(activity).inflate(R.layout.ad_tip, null);
        ((TextView) tipLayout.findViewById(R.id.tipView)).setText(tipText);
        // The text is cleared right after inflation and before the window checks, so a tip is used
        // up even when it cannot be attached.
        clearTipText();
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        if (decorView == null) {
            return;
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A top margin of 103 dp, converted to pixels by DisplayUtils, places the tip below the
        // top edge; the decor view is a FrameLayout on standard windows, which matches these
        // layout params.
        layoutParams.setMargins(0, DisplayUtils.dipToPx(AppContext.getContext(), 103.0F), 0, 0);
        ((ViewGroup) decorView).addView(tipLayout, layoutParams);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
