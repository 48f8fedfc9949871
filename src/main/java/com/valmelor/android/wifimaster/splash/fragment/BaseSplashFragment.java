/*
 * Provides the shared exit path for splash fragments: it keeps the host activity captured in
 * onAttach, forwards any permission result to the subclass hook onPermissionGranted, and in
 * navigateToMain picks the next screen. navigateToMain first releases the current ad provider when
 * the strategy is off. It then opens a routed activity named in the host intent's string extra if
 * that name maps to a known class, or else the main activity class from AdProvider. Each launch
 * goes through the fragment and finishes the host when the fragment is added, or through the
 * application context with a new-task flag when it is not.
 */
package com.valmelor.android.wifimaster.splash.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.valmelor.android.base_api_keep.StringDecryptor;
import com.valmelor.android.common.AppContext;
import com.valmelor.android.provider.AdProvider;
import com.valmelor.android.wifimaster.config.StrategyManager;
import com.valmelor.android.wifimaster.route.AdRouter;

public abstract class BaseSplashFragment extends Fragment {

    private static final String logTag = StringDecryptor.decode(new byte[]{}, new byte[]{});

    /**
     * Host set in onAttach; while it is null, onPermissionResult does nothing and navigateToMain
     * skips reading routing from the intent.
     */
    private AppCompatActivity activity;


    /**
     * Starts clz from the application context; FLAG_ACTIVITY_NEW_TASK is needed because that
     * context is not an activity.
     */
    private void startActivityInNewTask(Class clz) {
        Intent intent = new Intent(AppContext.getContext(), clz);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getContext().startActivity(intent);
    }

    /** 子类处理权限请求结果返回后的动作 */
    protected abstract void onPermissionGranted();


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The cast throws ClassCastException if the host is not an AppCompatActivity, so this
        // fragment must be placed in one.
        activity = (AppCompatActivity) context;
    }

    public void onPermissionResult(int requestCode,
                                   @NonNull String[] permissions,
                                   @NonNull int[] grantResults) {
        // requestCode, permissions and grantResults are not inspected: any result that reaches an
        // attached fragment triggers onPermissionGranted.
        if (activity == null) return;
        onPermissionGranted();
    }

    /** 跳转到主页面（基类默认实现，由子类调用或覆盖） */
    public void navigateToMain() {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
        // When the strategy is disabled and a current ad provider exists, it is released before
        // leaving the splash.
        if(!StrategyManager.isEnabled() && !(AdProvider.getCurrent() == null)){
            AdProvider.release(AdProvider.getCurrent());
        }

        // Without a captured host there is no intent to read a route from, so the main activity is
        // opened straight away in a new task.
        if(this.activity == null){
            Intent intent = new Intent(AppContext.getContext(), AdProvider.getMainActivityClass());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.getContext().startActivity(intent);
            return;
        }
        Intent intent = this.activity.getIntent();
        if (intent != null) {
            String routeExtra = intent.getStringExtra(StringDecryptor.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(routeExtra)) {
                if (routeExtra.startsWith(StringDecryptor.decode(new byte[]{}, new byte[]{}))) {
                    // String.split treats the decoded separator as a regular expression; for an
                    // extra shaped as prefix, separator, name, parts[1] is the name that keys the
                    // AdRouter class map.
                    String[] parts = routeExtra.split(StringDecryptor.decode(new byte[]{}, new byte[]{}));
                    if (parts.length > 1) {
                        String activityName = parts[1];
                        if (!TextUtils.isEmpty(activityName)) {
                            Class targetActivity = AdRouter.INSTANCE.getActivityClasses().get(activityName);
                            if (targetActivity != null) {
                                // Fragment.startActivity needs the fragment to be attached; when
                                // it is, the host is finished so Back does not return to the
                                // splash, otherwise the launch goes through the application
                                // context.
                                if (this.isAdded()) {
                                    startActivity(new Intent(this.activity, targetActivity));
                                    this.activity.finish();
                                } else {
                                    startActivityInNewTask(targetActivity);
                                }
                                // Returning here skips the default main-activity launch below;
                                // every failed check above falls through to it.
                                return;
                            }
                            StringDecryptor.decode(new byte[]{}, new byte[]{});
                        }
                        StringDecryptor.decode(new byte[]{}, new byte[]{});
                    }
                    StringDecryptor.decode(new byte[]{}, new byte[]{});
                }
                StringDecryptor.decode(new byte[]{}, new byte[]{});
            }
        }
        // Fallback for every case that was not routed, with the same split between attached and
        // detached as the routed launch.
        if (this.isAdded()) {
            startActivity(new Intent(this.activity, AdProvider.getMainActivityClass()));
            this.activity.finish();
        } else {
            Intent mainIntent = new Intent(AppContext.getContext(), AdProvider.getMainActivityClass());
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.getContext().startActivity(mainIntent);
        }
    }



}
