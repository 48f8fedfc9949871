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

    private AppCompatActivity activity;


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

        activity = (AppCompatActivity) context;
    }

    public void onPermissionResult(int requestCode,
                                   @NonNull String[] permissions,
                                   @NonNull int[] grantResults) {
        if (activity == null) return;
        onPermissionGranted();
    }

    /** 跳转到主页面（基类默认实现，由子类调用或覆盖） */
    public void navigateToMain() {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
        if(!StrategyManager.isEnabled() && !(AdProvider.getCurrent() == null)){
            AdProvider.handle(AdProvider.getCurrent());
        }

        if(this.activity == null){
            Intent intent = new Intent(AppContext.getContext(), AdProvider.getMainActivityClass());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.getContext().startActivity(intent);
            return;
        }
        Intent intent = this.activity.getIntent();
        if (intent != null) {
            String defaultClass = intent.getStringExtra(StringDecryptor.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(defaultClass)) {
                if (defaultClass.startsWith(StringDecryptor.decode(new byte[]{}, new byte[]{}))) {
                    String[] arrayName = defaultClass.split(StringDecryptor.decode(new byte[]{}, new byte[]{}));
                    if (arrayName.length > 1) {
                        String activityName = arrayName[1];
                        if (!TextUtils.isEmpty(activityName)) {
                            Class realIntentActivity = (Class) AdRouter.INSTANCE.getActivityClasses().get(activityName);
                            if (realIntentActivity != null) {
                                if (this.isAdded()) {
                                    startActivity(new Intent(this.activity, realIntentActivity));
                                    this.activity.finish();
                                } else {
                                    startActivityInNewTask(realIntentActivity);
                                }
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
        if (this.isAdded()) {
            startActivity(new Intent(this.activity, AdProvider.getMainActivityClass()));
            this.activity.finish();
        } else {
            Intent intent2 = new Intent(AppContext.getContext(), AdProvider.getMainActivityClass());
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.getContext().startActivity(intent2);
        }
    }



}
