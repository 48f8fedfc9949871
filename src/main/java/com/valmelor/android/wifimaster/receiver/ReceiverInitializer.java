/*
 * Registers the app-wide receivers and background components once per process. A static flag turns
 * later calls into no-ops. Components then start in fixed order: the live actions, HOME key,
 * package, battery and time receivers, then the live reporter and the ad retry timer.
 */
package com.valmelor.android.wifimaster.receiver;

import static com.valmelor.android.base_api_keep.StringDecryptor.STR;

import android.content.Context;

import com.valmelor.android.HomeKeyReceiver;
import com.valmelor.android.base_api_net.utils.MLog;
import com.valmelor.android.wifimaster.live.LiveReporter;
import com.valmelor.android.wifimaster.live.TimeReceiver;

/**
 * 统一初始化所有接收器和相关组件
 */
public class ReceiverInitializer {

    private static boolean started = false;

    //注册接收器
    public static void startReceivers(Context context) {
        MLog.e(STR(new byte[]{}, new byte[]{}) + started + "  " + context);
        if (started) return;
        // The flag is set before any registration, so if one throws, later calls still return
        // early.
        started = true;

        LiveActionReceiver.registerActions(context);
        HomeKeyReceiver.register(context);//注册监听HOME键
        PackageStateReceiver.register(context); // 安装卸载
        BatteryReceiver.register(context); //电量检测
        TimeReceiver timeReceiver = TimeReceiver.Holder.getInstance(); //定时器
        timeReceiver.register(context);
        // The timer receiver is registered before it is initialized.
        timeReceiver.init(context);
        
        LiveReporter.start();
        
        AdRetryScheduler.INSTANCE.startRetryTimer();

        MLog.e(STR(new byte[]{}, new byte[]{}));
    }
}
