/*
 * Contract for registering page classes under string keys and starting them by key. The variants
 * take an activity, a context, an explicit class or an Intent. Registration admits a null key and
 * class, while the launch methods take non-null keys.
 */
package com.valmelor.android.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * 页面路由：注册页面，按 key 启动
 */
interface RouteApi {
    /**
     * The activity may be null, so implementations must handle having no activity to start from.
     */
    fun openRegisteredPage(activity: Activity?, key: String)

    /**
     * Both parameters are nullable in the signature, so a null key or class must be tolerated.
     */
    fun registerActivity(key: String?, clazz: Class<out AppCompatActivity?>?)

    fun launchActivity(key: String, clazz: Class<AppCompatActivity>)

    fun applyIntent(placementKey: String, context: Context, intent: Intent)

    fun launchWithIntent(key: String, intent: Intent)

    fun launchIntent(key: String, intent: Intent)

    fun launch(key: String)

    fun launchAd(context: Context, key: String)

    fun startActivity(context: Context, placementKey: String, intent: Intent)
}
