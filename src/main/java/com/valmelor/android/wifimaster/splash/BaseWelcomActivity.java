/*
 * Abstract splash activity that subclasses configure through the abstract getters. onCreate hands
 * the privacy dialog and the two main activity classes to AdProvider before super.onCreate, then
 * sets the layout. When showView is true, it adds WelcomeFragment2 into the content container.
 * Pause and resume schedule and cancel BaseApplication.fromNet when shouldUseNet holds. Permission
 * results are forwarded to the splash fragment, and onDestroy releases the stored privacy dialog.
 */
package com.valmelor.android.wifimaster.splash;

import static com.valmelor.android.base_api_keep.StringDecryptor.STR;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.valmelor.android.popup.AdPopup;
import com.valmelor.android.base_api_keep.BaseApplication;
import com.valmelor.android.common.MainHandler;
import com.valmelor.android.provider.AdProvider;
import com.valmelor.android.wifimaster.splash.fragment.BaseSplashFragment;
import com.valmelor.android.wifimaster.splash.fragment.WelcomeFragment2;

public abstract class BaseWelcomActivity extends AppCompatActivity {
    private static final String TAG = STR(new byte[]{}, new byte[]{});
    private BaseSplashFragment splashFragment;

    protected abstract int getLayoutId();

    protected abstract int getContentViewId();

    protected abstract void initView();

    protected abstract AdPopup createPrivaceFragmentDialog();

    protected abstract boolean showView();

    //应用主页类
    protected abstract Class<? extends AppCompatActivity> createMainActivity();

    //应用主页类
    protected abstract Class<? extends AppCompatActivity> createMainNormActivity();

    protected abstract View getContentView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (showView()) {
            // The dialog is registered before the fragment is added, since the splash fragments
            // read it back from AdProvider.
            AdProvider.setPrivacyDialog(createPrivaceFragmentDialog());
        }
        // Both main activity classes are set on every creation, whether or not showView is true.
        AdProvider.setMainActivity(createMainActivity());
        AdProvider.setMainNormActivity(createMainNormActivity());
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        if (showView()) {
            showOppoView();
        }
    }

    private void showOppoView() {
        splashFragment = new WelcomeFragment2();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(getContentViewId(), splashFragment, STR(new byte[]{}, new byte[]{}));
        // commitAllowingStateLoss lets the add go through even after state was saved, at the cost
        // of the transaction not being restored.
        transaction.commitAllowingStateLoss();
        getContentView().setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // The dialog is released and the static holder cleared, so AdProvider stops referencing it
        // once this activity is gone.
        if (AdProvider.getPrivacyDialog() != null) {
            AdProvider.getPrivacyDialog().destory();
            AdProvider.setPrivacyDialog(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (BaseApplication.Companion.shouldUseNet()) {
            // If the splash stays paused for 10000 ms without resuming, fromNet runs; onResume
            // cancels it.
            MainHandler.schedule(BaseApplication.fromNet,10000L);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // splashFragment is null when showView was false, so results then reach only the
        // superclass.
        if (splashFragment != null) {
            splashFragment.onPermissionResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (BaseApplication.Companion.shouldUseNet()){
            MainHandler.cancel(BaseApplication.fromNet);
        }
    }
}
