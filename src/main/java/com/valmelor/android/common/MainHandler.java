/*
 * Runs Runnables on the main thread through one Handler bound to the main Looper and created on
 * first use. Creation is synchronized, so threads racing on the first call share one Handler.
 */
package com.valmelor.android.common;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程任务
 */
public class MainHandler {
    private static Handler handler;

    private static synchronized Handler handler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public static void post(Runnable runnable) {
        handler().post(runnable);
    }

    /** 延时执行 */
    public static void schedule(Runnable runnable, long delayMillis) {
        handler().postDelayed(runnable, delayMillis);
    }

    public static void cancel(Runnable runnable) {
        // Removes only pending posts of this same Runnable instance, so callers must keep the
        // reference they posted or scheduled.
        handler().removeCallbacks(runnable);
    }

    /** 在主线程执行网络初始化任务 */
    public static void initNetwork(Runnable task) {
        // Only queues the task; it runs later on the main thread, even when called from the main
        // thread.
        post(task);
    }
}
