package com.valmelor.android.wifimaster.wallpager;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

import com.valmelor.android.analytics.event.AnalyticsEvents;
import com.valmelor.android.analytics.report.ReportEvents;
import com.valmelor.android.analytics.report.ReportStats;
import com.valmelor.android.base_api_keep.StringDecryptor;

public class MWallpaperService extends WallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new WallpaperEngine();
    }

    class WallpaperEngine extends Engine{

        @Override
        public SurfaceHolder getSurfaceHolder() {
            return super.getSurfaceHolder();
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            Log.e(StringDecryptor.decode(new byte[]{}, new byte[]{}),
                    StringDecryptor.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            AnalyticsEvents.onEvent(StringDecryptor.decode(new byte[]{}, new byte[]{}));
            Log.e(StringDecryptor.decode(new byte[]{}, new byte[]{}),
                    StringDecryptor.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            Log.e(StringDecryptor.decode(new byte[]{}, new byte[]{}),
                    StringDecryptor.decode(new byte[]{}, new byte[]{})
                            + visible);
            if(visible){
                try {
                    AnalyticsEvents.onEvent(StringDecryptor.decode(new byte[]{},
                            new byte[]{}));
                    ReportEvents.onEvent(
                            StringDecryptor.decode(new byte[]{}, new byte[]{}),
                            ReportStats.recordShow());
                    Bitmap bitmap = WallpaperUtils.loadBitmap(isPreview());
                    SurfaceHolder holder  = getSurfaceHolder();
                    Canvas canvas = holder.lockCanvas();
                    if (canvas != null) {
                        if (bitmap != null) {
                            Paint paint = new Paint();
                            canvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
                        } else {
                            // 绘制透明背景 (CLEAR replaces what the surface held)
                            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        }
                        holder.unlockCanvasAndPost(canvas);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
