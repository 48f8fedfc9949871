package com.valmelor.android.wifimaster.wallpager;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import com.valmelor.android.base_api_keep.StringDecryptor;

public class DisplayUtils {
    public static int dipToPx(Context context, float dipValue) {
        if (context == null) {
            return 0;
        }
        float scale = context.getResources().getDisplayMetrics().density;
        return Math.round(dipValue * scale);
    }

    public static int pxToDip(Context context, float pxValue) {
        if (context == null) {
            return 0;
        }
        float scale = context.getResources().getDisplayMetrics().density;
        return Math.round(pxValue / scale);
    }

    /**
     * 获取屏幕真实高度（像素）
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static int getRealScreenHeight(Context context) {
        int realHeight = 0;
        try {
            WindowManager wm = (WindowManager) context
                    .getSystemService(StringDecryptor.decode(new byte[]{},
                            new byte[]{}));
            if (wm != null) {
                DisplayMetrics outMetrics = new DisplayMetrics();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    wm.getDefaultDisplay().getRealMetrics(outMetrics);
                }
                realHeight = outMetrics.heightPixels;
            }
        } catch (Exception e) {

        }
        return realHeight;
    }

    public static int getDensityDpi(Context context) {
        if (context == null) {
            return 0;
        }
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    public static int getScreenHeight(Context context) {
        if (context == null) {
            return 0;
        }
        try {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            if (metrics != null) {
                return metrics.heightPixels;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int getScreenWidth(Context context) {
        if (context == null) {
            return 0;
        }
        try {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            if (metrics != null) {
                return metrics.widthPixels;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

}
