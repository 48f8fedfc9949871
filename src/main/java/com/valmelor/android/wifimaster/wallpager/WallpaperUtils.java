package com.valmelor.android.wifimaster.wallpager;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.valmelor.android.provider.AdProvider;
import com.valmelor.android.analytics.events.EventTracker;
import com.valmelor.android.base_api_keep.StringDecryptor;
import com.valmelor.android.common.AppContext;
import com.valmelor.android.common.config.AppConfig;
import com.valmelor.android.wifimaster.utils.ConnectivityUtils;

import java.util.List;

public class WallpaperUtils {

    private static Bitmap cachedWallpaper;
    private static Bitmap defaultBitmap;
    private static final int ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;
    public static final int REQUEST_CODE = 10;
    private static String stringCache = StringDecryptor.decode(new byte[]{},
            new byte[]{});


    public static Bitmap loadWallpaperBitmap() {
        StringDecryptor.decode(new byte[]{},
                new byte[]{});
        if (cachedWallpaper != null) {
            StringDecryptor.decode(new byte[]{},
                    new byte[]{});
            return cachedWallpaper;
        } else {
            EventTracker.onEvent(StringDecryptor.decode(new byte[]{}, new byte[]{}));
            try {
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(AppContext.getContext());
                if (ContextCompat.checkSelfPermission(AppContext.getContext(), StringDecryptor.decode(new byte[]{},
                        new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
                    return null;
                }
                Drawable drawable = wallpaperManager.getDrawable();
                if (drawable instanceof BitmapDrawable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    cachedWallpaper = Bitmap.createScaledBitmap(((BitmapDrawable) drawable).getBitmap(),
                            DisplayUtils.getScreenWidth(AppContext.getContext()),
                            DisplayUtils.getRealScreenHeight(AppContext.getContext()),
                            true);
                    return cachedWallpaper;
                }
            } catch (Exception | Error e) {
                String message = StringDecryptor.decode(new byte[]{},
                        new byte[]{}) + e.getMessage();
                Log.e(StringDecryptor.decode(new byte[]{},
                        new byte[]{}), e.getMessage());
                e.printStackTrace();
            }
        }
        return null;
    }


    public static boolean ensureLiveWallpaper(Activity activity) {
        if (!AppConfig.wallpaperEnabled) {
            StringDecryptor.decode(new byte[]{},
                    new byte[]{});
            return false;
        }
        if (!isLiveWallpaperActive(activity)) {
            startWallpaperPicker(activity);
        }
        return true;
    }

    /**
     * 负责加载壁纸内容
     */
    public static Bitmap loadBitmap(boolean isPreview){
        if(isPreview){
            if(defaultBitmap == null){
                int resId = AdProvider.getDefaultResId();
                if(resId != 0){
                    defaultBitmap = BitmapFactory.decodeResource(AppContext.getContext().getApplicationContext().getResources(), resId);
                }
            }
            if (defaultBitmap != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return Bitmap.createScaledBitmap(defaultBitmap,
                        DisplayUtils.getScreenWidth(AppContext.getContext()),
                        DisplayUtils.getRealScreenHeight(AppContext.getContext()),
                        true);
            }
        }
        return loadWallpaperBitmap();
    }

    public static Bitmap fetchWallpaper(){
        StringDecryptor.decode(new byte[]{},
                new byte[]{});
        try {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(AppContext.getContext());
            if (ContextCompat.checkSelfPermission(AppContext.getContext(), StringDecryptor.decode(new byte[]{},
                    new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
            Drawable drawable = wallpaperManager.getDrawable();
            if (drawable instanceof BitmapDrawable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Bitmap bitmap = Bitmap.createScaledBitmap(((BitmapDrawable) drawable).getBitmap(),
                        DisplayUtils.getScreenWidth(AppContext.getContext()),
                        DisplayUtils.getRealScreenHeight(AppContext.getContext()),
                        true);
                cachedWallpaper = bitmap;
                return bitmap;
            }
        } catch (Exception | Error e) {
            String message = StringDecryptor.decode(new byte[]{},
                    new byte[]{}) + e.getMessage();
            Log.e(StringDecryptor.decode(new byte[]{},
                    new byte[]{}), e.getMessage());
            e.printStackTrace();
        }
        return null;
    }


    public static void startWallpaperPicker(Activity activity) {
        try {
            Intent intent = new Intent(StringDecryptor.decode(new byte[]{},
                    new byte[]{}));
            if (!(activity instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra(
                    StringDecryptor.decode(new byte[]{},
                            new byte[]{}),
                    new ComponentName(activity, MWallpaperService.class));

            List<ResolveInfo> appList = activity.getPackageManager()
                    .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if(ConnectivityUtils.isPreferSecondResolver() && appList.size() > 1){
                ResolveInfo res = appList.get(1);
                intent.setClassName(res.activityInfo.packageName, res.activityInfo.name);
            }
            activity.startActivityForResult(intent, REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isLiveWallpaperActive(Context context) {
        boolean result = false;
        try {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
            WallpaperInfo wallpaperInfo = wallpaperManager.getWallpaperInfo();
            String liveWallpaperName = wallpaperInfo == null ? null : wallpaperInfo.getServiceName();
            if (wallpaperInfo != null
                    && StringDecryptor.decode(new byte[]{},
                    new byte[]{}).equals(liveWallpaperName)) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }
}
