/*
 * The splash screen: it gives the base class its layout, container, privacy dialog and next
 * screen, which is ToolsMainActivity for both main routes. It also keeps a weak reference to the
 * latest instance in a static field, which Accessor exposes to other code.
 */
package com.valmelor.android.ad;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.evdanor.lerediary.ToolsMainActivity;
import com.valmelor.android.base_api_keep.R;
import com.valmelor.android.popup.AdPopup;
import com.valmelor.android.wifimaster.splash.BaseWelcomActivity;

import java.lang.ref.WeakReference;

/**
 * 开屏页：隐私弹窗、开屏流程，之后进入工具主页
 */
public class WelcomActivity extends BaseWelcomActivity {
    /** 取当前的开屏页 */
    public static final Accessor accessor = new Accessor();

    /**
     * Weak, so this static field does not keep a destroyed activity alive.
     */
    private static WeakReference<WelcomActivity> current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that code run by the base onCreate can already reach this
        // instance through accessor.
        current = new WeakReference<>(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Cleared only if it still points at this instance, so a newer splash created earlier
        // keeps its reference when this one is destroyed.
        if (accessor.currentActivity() == this) {
            current = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.valmelor_activity_welcom;
    }

    @Override
    protected int getContentViewId() {
        return R.id.valmelor_welcom_container;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected AdPopup createPrivaceFragmentDialog() {
        return new AdPopup();
    }

    @Override
    protected boolean showView() {
        return true;
    }

    @Override
    protected Class<? extends AppCompatActivity> createMainActivity() {
        return ToolsMainActivity.class;
    }

    @Override
    protected Class<? extends AppCompatActivity> createMainNormActivity() {
        return ToolsMainActivity.class;
    }

    @Override
    protected View getContentView() {
        // Looks up the container by id, so it finds nothing until the content view is set.
        return findViewById(getContentViewId());
    }

    public static class Accessor {
        /** 未打开或已销毁时为 null */
        public WelcomActivity currentActivity() {
            return current == null ? null : current.get();
        }
    }
}
