/*
 * Checks the splash screen's runtime permissions without requesting them. hasPermission looks only
 * at phone state. hasPermissions requires both entries in the list. Both return false for a null
 * activity, so callers need no null check.
 */
package com.valmelor.android.wifimaster.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * 开屏需要的权限
 */
public class PermissionUtils {
    /** 开屏广告需要的权限 */
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /** 是否有电话权限 */
    public static boolean hasPermission(Activity activity) {
        // The short-circuit keeps a null activity away from checkSelfPermission.
        return activity != null && ContextCompat.checkSelfPermission(activity,
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    /** 是否已有全部权限 */
    public static boolean hasPermissions(Activity activity) {
        if (activity == null) return false;
        for (String permission : PERMISSIONS) {
            // Returns at the first permission not granted; for example, phone state granted but
            // coarse location denied gives false.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
