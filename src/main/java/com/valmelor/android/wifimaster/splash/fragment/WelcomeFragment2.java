/*
 * Runs a splash flow that gates startup on a privacy popup and an optional permission dialog, then
 * fetches a strategy that decides how the app initialises and whether a splash ad is shown. The
 * path runs from onViewCreated to requestPermissionsIfNeeded to fetchStrategyAndContinue, then to
 * a StrategyManager callback, and then either to checkPermissionsAndLaunch, which leads to
 * loadAdThenEnter or navigateToMain, or straight to navigateToMain. statusText is set according to
 * whether consent was just given or given earlier. It then becomes part of the strategy request
 * key. A persisted boolean in AppPrefs makes sure the permission dialog is offered at most once.
 */
package com.valmelor.android.wifimaster.splash.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.valmelor.android.analytics.event.AnalyticsEvents;
import com.valmelor.android.popup.AdPopup;
import com.valmelor.android.ad_api.AdManager;
import com.valmelor.android.base_api_keep.BaseApplication;
import com.valmelor.android.base_api_keep.R;
import com.valmelor.android.base_api_keep.StringDecryptor;
import com.valmelor.android.base_api_keep.databinding.LayoutWelcomFragmentBinding;
import com.valmelor.android.common.AppContext;
import com.valmelor.android.common.AppPrefs;
import com.valmelor.android.common.MainHandler;
import com.valmelor.android.provider.AdProvider;
import com.valmelor.android.wifimaster.config.AppInitializer;
import com.valmelor.android.wifimaster.config.StrategyManager;
import com.valmelor.android.wifimaster.utils.PremissDialog;
import com.service.android.utils.CheckUtils;

public class WelcomeFragment2 extends BaseSplashFragment {

    private LayoutWelcomFragmentBinding binding;
    private AdPopup adPopup;
    /**
     * Overwritten in onViewCreated on both branches before fetchStrategyAndContinue reads it.
     */
    private String statusText = StringDecryptor.decode(new byte[]{}, new byte[]{}); // 模式标记
    private static final String CONST_KEY = StringDecryptor.decode(new byte[]{}, new byte[]{});

    /**
     * 跳转到主界面
     */
    private void proceedToMain() {
        // Behaves the same as restartFlow; both delegate to checkPermissionsAndLaunch.
        checkPermissionsAndLaunch();
    }

    /**
     * 重启加载流程
     */
    private void restartFlow() {
        checkPermissionsAndLaunch();
    }

    /**
     * 初始化网络
     */
    private void initNetworkIfNeeded() {
        // Network setup runs only when BaseApplication reports it is needed, and each strategy
        // callback except onReady calls this after launching.
        if (BaseApplication.Companion.shouldInitNetwork()) {
            MainHandler.initNetwork(BaseApplication.fromNet);
        }
    }

    /**
     * 权限申请
     */
    private void requestPermissionsIfNeeded() {
        // Persisted flag that is set once the dialog has been cancelled or answered, so the dialog
        // is not offered again on later launches.
        boolean isRequested = AppPrefs.getInstance().getBoolean(StringDecryptor.decode(new byte[]{}, new byte[]{}), false);
        int checkPermission = ContextCompat.checkSelfPermission(getActivity(), StringDecryptor.decode(new byte[]{}, new byte[]{}));

        // The dialog appears only if all three hold: the permission is not granted, it was never
        // requested, and the package name matches. Otherwise the flow goes straight on to the
        // strategy fetch.
        if (checkPermission != PackageManager.PERMISSION_GRANTED && !isRequested && getActivity().getPackageName().equals(StringDecryptor.decode(new byte[]{}, new byte[]{}))) {
            PremissDialog premissDialog = new PremissDialog(requireActivity(), R.style.dialog_style);
            premissDialog.show();
            premissDialog.setListener(new PremissDialog.PremissDialogListener() {
                @Override
                public void onConfirm() {
                    // Request code 100 must match the check in onPermissionResult, or the flow
                    // would stall after the system prompt.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{}, 100);
                }

                @Override
                public void onCancel() {
                    // Cancelling still continues the flow, and the flag is saved so the dialog is
                    // not shown again.
                    fetchStrategyAndContinue();
                    AppPrefs.getInstance().putBoolean(StringDecryptor.decode(new byte[]{}, new byte[]{}), true);

                }
            });
        } else {
            // 真正启动检查流程
            fetchStrategyAndContinue();
        }
    }

    public void loadAdThenEnter() {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
        AnalyticsEvents.logEvent(StringDecryptor.decode(new byte[]{}, new byte[]{}));

        try {
            // A null or empty ad list, or an exception while reading it, skips the ad and logs a
            // separate event for each case before or after navigating.
            if (AdManager.getInstance().getAdList() == null || AdManager.getInstance().getAdList().size() == 0) {
                navigateToMain();
                AnalyticsEvents.logEvent(StringDecryptor.decode(new byte[]{}, new byte[]{}));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            AnalyticsEvents.logEvent(StringDecryptor.decode(new byte[]{}, new byte[]{}));
            navigateToMain();
            return;
        }

        AnalyticsEvents.logEvent(StringDecryptor.decode(new byte[]{}, new byte[]{}));

        SplashAdHelper splashAdHelper = new SplashAdHelper();
        // Requires binding from onCreateView and an AppCompatActivity host; the ad helper's
        // completion callback leads to the main screen.
        splashAdHelper.showSplash((AppCompatActivity) getActivity(), binding.container, () -> {
            navigateToMain();
        });
    }

    /**
     * 权限回调
     */
    @Override
    public void onPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Other request codes are ignored, so only the dialog's request above continues the flow.
        if (requestCode == 100) {
            AppPrefs.getInstance().putBoolean(StringDecryptor.decode(new byte[]{}, new byte[]{}), true);
            // 无论同意与否都继续
            fetchStrategyAndContinue();
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // A second flag is saved only when the first result is a grant; an empty
                // grantResults array counts as not granted.
                AppPrefs.getInstance().putBoolean(StringDecryptor.decode(new byte[]{}, new byte[]{}), true);
            }
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_welcom_fragment, container, false);
        return binding.getRoot();
    }

    /**
     * 初始化后，请求动态权限
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!AppPrefs.getInstance().isPrivacyAgreed()) {
            adPopup = AdProvider.getAdPopup();
            // Without a popup the user goes to main with no consent recorded and no strategy
            // fetched.
            if (adPopup == null) {
                navigateToMain();
                return;
            }
            adPopup.show(getChildFragmentManager(), StringDecryptor.decode(new byte[]{}, new byte[]{}), new AdPopup.AdPopupListener() {
                @Override
                public void onConfirm() {
                    AnalyticsEvents.onEvent(StringDecryptor.decode(new byte[]{}, new byte[]{}));
                    adPopup.dismissIfAdded();
                    // Consent is saved before the permission step, so later launches take the else
                    // branch.
                    AppPrefs.getInstance().setPrivacyAgreed();
                    statusText = StringDecryptor.decode(new byte[]{}, new byte[]{});
                    requestPermissionsIfNeeded();
                }

                @Override
                public void onClose() {
                    AnalyticsEvents.onEvent(StringDecryptor.decode(new byte[]{}, new byte[]{}));
                    AnalyticsEvents.logEvent(StringDecryptor.decode(new byte[]{}, new byte[]{}));
                    AnalyticsEvents.onEvent(StringDecryptor.decode(new byte[]{}, new byte[]{}));
                    // Guards against the fragment being detached when the popup closes.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
        } else {
            statusText = StringDecryptor.decode(new byte[]{}, new byte[]{});
            requestPermissionsIfNeeded();
        }
    }


    /**
     * 模式控制入口
     */
    public void fetchStrategyAndContinue() {
        // By default the key is a prefix followed by statusText, and the CheckUtils result codes
        // 102 to 104 each replace the whole key with a fixed value.
        String requestKey = StringDecryptor.decode(new byte[]{}, new byte[]{}) + statusText;

        int flow = CheckUtils.check(AppContext.getContext());
        switch (flow) {
            case 102:
                requestKey = StringDecryptor.decode(new byte[]{}, new byte[]{});
                break;
            case 103:
                requestKey = StringDecryptor.decode(new byte[]{}, new byte[]{});
                break;
            case 104:
                requestKey = StringDecryptor.decode(new byte[]{}, new byte[]{});
                break;
            default:
                break;
        }

        StrategyManager strategyManager = new StrategyManager();
        // StrategyManager answers through one of four callbacks. The first three run a different
        // initialisation and then checkPermissionsAndLaunch, while onReady goes straight to the
        // main screen.
        strategyManager.fetchStrategy(requestKey, new StrategyManager.ModeCallback() {

            @Override
            public void onPrimary() {
                // The primary mode uses common initialisation, while the secondary and tertiary
                // modes use core initialisation, with the tertiary mode also initialising ads.
                AppInitializer.initCommon(AppContext.getContext());
                proceedToMain();
                StringDecryptor.decode(new byte[]{}, new byte[]{});
                StringDecryptor.decode(new byte[]{}, new byte[]{});
                initNetworkIfNeeded();
            }

            @Override
            public void onSecondary() {
                AppInitializer.initCore(AppContext.getContext());
                restartFlow();
                StringDecryptor.decode(new byte[]{}, new byte[]{});
                StringDecryptor.decode(new byte[]{}, new byte[]{});
                initNetworkIfNeeded();
            }

            @Override
            public void onTertiary() {
                AppInitializer.initCore(AppContext.getContext());
                AppInitializer.initAd(AppContext.getContext());
                restartFlow();
                StringDecryptor.decode(new byte[]{}, new byte[]{});
                StringDecryptor.decode(new byte[]{}, new byte[]{});
                initNetworkIfNeeded();
            }

            @Override
            public void onReady() {
                navigateToMain();
                StringDecryptor.decode(new byte[]{}, new byte[]{});
                StringDecryptor.decode(new byte[]{}, new byte[]{});

            }
        });
    }

    @Override
    public void onPermissionGranted() {
        checkPermissionsAndLaunch();
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }


    @Override
    public void navigateToMain() {
        super.navigateToMain();
    }

    public void checkPermissionsAndLaunch() {
        // No permission is checked here. It branches only on StrategyManager's static mode
        // queries, showing the ad in primary or tertiary mode and going to main in any other mode.
        if (StrategyManager.isTertiaryMode() || StrategyManager.isPrimaryMode()) {
            loadAdThenEnter();
        } else {
            navigateToMain();
        }
    }

}
