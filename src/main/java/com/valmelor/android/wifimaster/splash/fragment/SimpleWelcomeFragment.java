/*
 * Runs the splash flow: on first launch it shows a privacy popup, and once the user agrees or has
 * agreed before, it may show a splash ad and then moves to the main screen. onViewCreated starts
 * everything. proceedToNext leads through checkSdkPermission and handlePermissionResult to
 * showAdOrNext, which ends in navigateToMain either directly or after the ad callback. The adDone
 * field is shared state: checkSdkPermission stores it so that onPermissionGranted can later resume
 * the same branch.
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

import com.valmelor.android.analytics.event.AnalyticsEvents;
import com.valmelor.android.popup.AdPopup;
import com.valmelor.android.ad_api.AdManager;
import com.valmelor.android.base_api_keep.R;
import com.valmelor.android.base_api_keep.StringDecryptor;
import com.valmelor.android.base_api_keep.databinding.LayoutWelcomFragmentBinding;
import com.valmelor.android.common.AppContext;
import com.valmelor.android.common.AppPrefs;
import com.valmelor.android.provider.AdProvider;
import com.valmelor.android.wifimaster.config.AppInitializer;
import com.valmelor.android.wifimaster.utils.PermissionUtils;

public class SimpleWelcomeFragment extends  BaseSplashFragment {

    private LayoutWelcomFragmentBinding binding;
    private AdPopup adPopup;

    /**
     * Starts true, so an onPermissionGranted call that arrives before checkSdkPermission has run
     * goes straight to the main screen instead of the ad.
     */
    private boolean adDone = true;
    private static final String CONST_KEY = StringDecryptor.decode(new byte[]{}, new byte[]{});

    /**
     * Always passes false, so this path ends in showAdOrNext rather than navigating immediately.
     */
    public void proceedToNext() { checkSdkPermission(false); }


    private void checkSdkPermission(boolean adDone) {
        // Stored before any check so a later onPermissionGranted callback resumes with the same
        // value.
        this.adDone = adDone;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Android 6.0 以下，直接处理，不再检测权限
            handlePermissionResult(adDone); // 统一走 handlePermissionResult
            return;
        }
        // Android6以上，检查权限
        if (PermissionUtils.hasPermission(getActivity())) {
            handlePermissionResult(adDone); // 有权限也要走同一分支
        }
    }

    private void handlePermissionResult(boolean adDone) {
        if (adDone) {
            navigateToMain();
        } else {
            showAdOrNext();
        }
    }

    public void showAdOrNext() {

        StringDecryptor.decode(new byte[]{}, new byte[]{});
        try {
            // A null ad list, an empty one, or an exception thrown while reading it skips the ad
            // and goes straight on.
            if (AdManager.getInstance().getAdList() == null || AdManager.getInstance().getAdList().size() == 0) {
                goToNext();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            goToNext();
            return;
        }
        SplashAdHelper splashAdHelper = new SplashAdHelper();
        // Needs binding from onCreateView and a host that is an AppCompatActivity, since the cast
        // fails otherwise; the ad helper's callback leads to the main screen.
        splashAdHelper.showSplash((AppCompatActivity) getActivity(), binding.container, () -> {
            goToNext();
        });
    }

    public void goToNext() {
        navigateToMain();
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
        if (!AppPrefs.getInstance().isPrivacyAgreed()) {
            adPopup = AdProvider.getAdPopup();

            // With no popup available the user goes to main without agreeing, so the privacy flag
            // stays unset and the popup is tried again on the next launch.
            if (adPopup== null){
                navigateToMain();
                return;
            }

            adPopup.show(getChildFragmentManager(), StringDecryptor.decode(new byte[]{}, new byte[]{}), new AdPopup.AdPopupListener() {
                @Override
                public void onConfirm() {
                    // Core and ad initialisation happen before proceedToNext so the ad list can be
                    // filled by the time showAdOrNext reads it.
                    AppInitializer.initCore(AppContext.getContext());
                    AppInitializer.initAd(AppContext.getContext());
                    adPopup.dismissIfAdded();
                    // Recording agreement makes later launches take the else branch below and skip
                    // the popup.
                    AppPrefs.getInstance().setPrivacyAgreed();
                    proceedToNext();
                    StringDecryptor.decode(new byte[]{}, new byte[]{});
                    StringDecryptor.decode(new byte[]{}, new byte[]{});
                }

                @Override
                public void onClose() {
                    AnalyticsEvents.onEvent(StringDecryptor.decode(new byte[]{}, new byte[]{}));
                    // The fragment may already be detached when the popup closes, so the activity
                    // is null-checked before finishing.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
        } else {
            proceedToNext();
            StringDecryptor.decode(new byte[]{}, new byte[]{});
        }
    }

    @Override
    public void onPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionGranted() {
        handlePermissionResult(adDone);
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void navigateToMain() {
        super.navigateToMain();
    }
}
