/*
 * Splash fragment that gates entry to the app on privacy consent, permissions and an optional
 * splash ad. onViewCreated shows the privacy dialog from AdProvider if needed, otherwise it calls
 * proceedToNext directly. proceedToNext checks permissions with adDone false, which leads to
 * showAdOrNext. When the ad ends or none is loaded, goToNext checks again with adDone true, which
 * navigates to main. adDone records the pending stage so that onPermissionGranted can resume it.
 */
package com.valmelor.android.wifimaster.splash.fragment;

import static com.valmelor.android.base_api_keep.StringDecryptor.STR;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.valmelor.android.popup.AdPopup;
import com.valmelor.android.ad_api.AdManager;
import com.valmelor.android.analytics.event.AnalyticsEvents;
import com.valmelor.android.base_api_keep.R;
import com.valmelor.android.base_api_keep.databinding.LayoutWelcomFragmentBinding;
import com.valmelor.android.common.AppContext;
import com.valmelor.android.common.AppPrefs;
import com.valmelor.android.provider.AdProvider;
import com.valmelor.android.wifimaster.config.AppInitializer;
import com.valmelor.android.wifimaster.utils.PermissionUtils;

public class WelcomeFragment extends BaseSplashFragment {

    private static final String TAG = STR(new byte[]{}, new byte[]{});

    public void proceedToNext() {
        checkPermissionAndHandle(false);
    }

    private LayoutWelcomFragmentBinding binding;
    private AdPopup privacyDialog;
    /**
     * Holds the stage last requested by checkPermissionAndHandle; onPermissionGranted replays it.
     */
    private boolean adDone = true;

    private void handleAgreement(boolean adDone) {
        if (adDone) {
            navigateToMain();
        } else {
            showAdOrNext();
        }
    }

    private void checkPermissionAndHandle(boolean adDone) {
        this.adDone = adDone;
        // Below Android 6.0 there are no runtime permissions, so the stage runs at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            handleAgreement(adDone);
            return;
        }
        // When permissions are missing nothing happens here; the flow continues only through
        // onPermissionGranted with the saved adDone.
        if (PermissionUtils.hasPermissions(getActivity()))
            handleAgreement(adDone);
    }

    public void showAdOrNext() {
        STR(new byte[]{}, new byte[]{});
        try {
            // 检查是否已经加载了广告
            if (AdManager.getInstance().getAds() == null || AdManager.getInstance().getAds().size() == 0) {
                goToNext();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            goToNext();
            return;
        }
        SplashAdHelper splashAdHelper = new SplashAdHelper();
        // binding.container hosts the ad, and goToNext runs as the completion callback; the cast
        // assumes the host is an AppCompatActivity.
        splashAdHelper.showSplash((AppCompatActivity) getActivity(), binding.container,
                () -> goToNext());
    }

    public void goToNext() {
        checkPermissionAndHandle(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_welcom_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (AppPrefs.getInstance().shouldShowPrivacy()) {
            privacyDialog = AdProvider.getPrivacyDialog();
            if (privacyDialog == null) {
                // With no dialog registered, consent is skipped and the app goes straight to main,
                // bypassing both the ad and the permission check.
                navigateToMain();
                return;
            }
            privacyDialog.show(getChildFragmentManager(), STR(new byte[]{}, new byte[]{}), new AdPopup.AdPopupListener() {
                @Override
                public void onConfirm() {
                    // Core initialization runs only after consent, and it uses the application
                    // context. The agreement is then recorded before the flow continues.
                    AppInitializer.initCore(AppContext.getContext());
                    privacyDialog.dismissIfAdded();
                    AppPrefs.getInstance().setAgreed();
                    proceedToNext();
                }

                @Override
                public void onCancel() {
                    // Declining logs an event and closes the host activity; the null check covers
                    // a fragment that is already detached.
                    AnalyticsEvents.onEvent(STR(new byte[]{}, new byte[]{}));
                    if (getActivity() != null)
                        getActivity().finish();
                }
            });

            return;
        }
        proceedToNext();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // This only delegates; resuming the pending stage happens in onPermissionGranted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionGranted() {
        handleAgreement(adDone);
    }

    @Override
    public void navigateToMain() {
        super.navigateToMain();
    }
}
