/*
 * Starts an activity and swallows any exception from the start, printing its stack trace. A
 * missing target, such as ActivityNotFoundException, does not crash the caller but also reports
 * nothing back.
 */
package com.valmelor.android.wifimaster.utils;

import android.content.Context;
import android.content.Intent;

/**
 * 启动 Intent
 */
public class IntentHelper {
    public static void startIntent(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
