/*
 * A welcome splash fragment that inflates a layout holding an ad container, calls the ad SDK
 * launcher once its view exists, and then shows the splash ad through SplashAdHelper when
 * permissions allow. Below Android 6.0, or when permissions are already held, the ad is shown at
 * once; otherwise it waits until onPermissionResult reaches onPermissionGranted. When the helper
 * reports that the ad has finished, onSplashFinished hands off to the base class navigateToMain.
 */
package com.valmelor.android.wifimaster.splash.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.valmelor.android.ad_api.AdSdkLauncher;
import com.valmelor.android.base_api_keep.R;
import com.valmelor.android.base_api_keep.StringDecryptor;
import com.valmelor.android.base_api_keep.databinding.LayoutWelcomFragmentBinding;
import com.valmelor.android.wifimaster.utils.PermissionUtils;

public class WelcomeFragment3 extends BaseSplashFragment {

    private static final String logTag = StringDecryptor.decode(new byte[]{}, new byte[]{});

    /**
     * Set in onCreateView; showSplashAd reads binding.container, so it must not run before the
     * view has been created.
     */
    private LayoutWelcomFragmentBinding binding;

    /**
     * On Android 6.0 and later with permissions missing, nothing happens here; the ad then depends
     * on onPermissionGranted.
     */
    private void ensurePermissionThenShowAd() {
        // Android 6.0 以下直接显示
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            showSplashAd();
            return;
        }
        // 检查权限
        if (PermissionUtils.hasPermissions(getActivity())) {
            // 已有权限，直接显示
            showSplashAd();
        }
    }

    public void showSplashAd() {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
        // Creates a new helper for each call; the lambda turns the helper's finish callback into
        // onSplashFinished and so into navigateToMain, and getActivity is cast to
        // AppCompatActivity.
        new SplashAdHelper().showSplash((AppCompatActivity) getActivity(), binding.container, () -> onSplashFinished());
    }

    /** 开屏广告结束后回调（子类可重写） */
    public void onSplashFinished() {
        navigateToMain();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_welcom_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before the permission check, so the launcher has already been called by the time
        // this fragment requests any splash ad.
        AdSdkLauncher.launch(
                getActivity(),
                StringDecryptor.decode(new byte[]{}, new byte[]{}),
                StringDecryptor.decode(new byte[]{}, new byte[]{}));
        // 检查权限
        ensurePermissionThenShowAd();
    }

    @Override
    public void onPermissionResult(int requestCode,
                                   @NonNull String[] permissions,
                                   @NonNull int[] grantResults) {
        super.onPermissionResult(requestCode, permissions, grantResults);

    }

    @Override
    public void onPermissionGranted() {
        // 权限请求结果返回后 -> 显示广告
        showSplashAd();
    }

    @Override
    public void navigateToMain() {
        super.navigateToMain();
    }

}
