/*
 * Stand-in for the check service (not the real thing): it finds nothing, so the caller keeps its
 * own default flow.
 */
package com.service.android.utils;

import android.content.Context;

public class CheckUtils {
    public static int check(Context context) {
        return 0;
    }
}
