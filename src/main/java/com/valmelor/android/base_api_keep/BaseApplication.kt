/*
 * The application class: onCreate sets the global application, initializes MMKV and registers two
 * lifecycle callbacks. ActivityTracker keeps, in companion state, a list of created activities and
 * a weak reference to the one most recently created or resumed. Other code uses this state to read
 * the current activity or to finish all of them. networkStarted records whether fromNet has run;
 * shouldInitNetwork is true only after privacy consent and before that run.
 */
package com.valmelor.android.base_api_keep

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.tencent.mmkv.MMKV
import com.valmelor.android.analytics.events.EventTracker
import com.valmelor.android.common.AppContext
import com.valmelor.android.common.AppPrefs
import com.valmelor.android.wifimaster.receiver.AdTipLifecycleCallbacks

import java.lang.ref.WeakReference

/**
 * 应用入口：设置全局 Context，记录打开的 Activity，注册广告提示回调
 */
open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        AppContext.setApplication(this)
        MMKV.initialize(this)
        registerActivityLifecycleCallbacks(ActivityTracker())
        registerActivityLifecycleCallbacks(AdTipLifecycleCallbacks())
    }

    private class ActivityTracker : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // The list holds strong references, so each activity stays in it until
            // onActivityDestroyed removes it.
            activities.add(activity)
            current = WeakReference(activity)
        }

        override fun onActivityResumed(activity: Activity) {
            current = WeakReference(activity)
        }

        override fun onActivityDestroyed(activity: Activity) {
            activities.remove(activity)
            // Cleared only if the destroyed activity is the current one, so a newer current
            // activity is kept.
            if (current?.get() === activity) current = null
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }

    companion object {
        private val activities = mutableListOf<Activity>()
        private var current: WeakReference<Activity>? = null
        /**
         * Set by fromNet and never reset, so shouldInitNetwork stays false from then on.
         */
        private var networkStarted = false

        /** 联网任务：离开开屏一段时间后或同意隐私后执行一次 */
        @JvmField
        val fromNet = Runnable {
            networkStarted = true
            EventTracker.onEvent("from_net")
        }

        /** 当前（最近在前台的）Activity */
        @JvmStatic
        fun currentActivityRef(): WeakReference<Activity>? = current

        /** 关闭所有打开的 Activity */
        @JvmStatic
        fun clearActivities() {
            // Loops over a copy so that changes to the list during finish calls cannot disturb the
            // loop; clear then empties the list without waiting for the destroy callbacks.
            activities.toList().forEach { it.finish() }
            activities.clear()
        }

        /** 同意隐私政策后才可联网 */
        @JvmStatic
        fun shouldUseNet(): Boolean = AppPrefs.get().isPrivacyAgreed

        @JvmStatic
        fun shouldInitNetwork(): Boolean = shouldUseNet() && !networkStarted
    }
}
