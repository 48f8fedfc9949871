/*
 * Checks that the engine of MWallpaperService, once visible and not in preview, draws to its
 * surface and posts the canvas back. It must also log exactly one event under each of the
 * ReportEvents and AnalyticsEvents tags. RecordingHolder stands in for the surface holder and
 * records what reaches its canvas.
 */
package com.valmelor.android.wifimaster.wallpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MWallpaperServiceTest {
    /** A surface whose canvas notes what is drawn on it. */
    private static class RecordingHolder implements SurfaceHolder {
        /**
         * Holds bitmaps, and color-then-mode pairs, in call order; the test compares the whole
         * list, so any extra recorded draw fails it.
         */
        final List<Object> drawn = new ArrayList<>();
        /**
         * True only if unlockCanvasAndPost got back this holder's own canvas.
         */
        boolean posted;
        /**
         * Both lockCanvas overloads hand out this one canvas; only the two overridden draw calls
         * are recorded, and any other drawing on it goes unnoted.
         */
        final Canvas canvas = new Canvas() {
            @Override
            public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                drawn.add(bitmap);
            }

            @Override
            public void drawColor(int color, PorterDuff.Mode mode) {
                drawn.add(color);
                drawn.add(mode);
            }
        };

        @Override public Canvas lockCanvas() { return canvas; }
        @Override public Canvas lockCanvas(Rect dirty) { return canvas; }
        @Override public void unlockCanvasAndPost(Canvas c) { posted = c == canvas; }
        @Override public void addCallback(Callback callback) { }
        @Override public void removeCallback(Callback callback) { }
        @Override public boolean isCreating() { return false; }
        @Override public void setType(int type) { }
        @Override public void setFixedSize(int width, int height) { }
        @Override public void setSizeFromLayout() { }
        @Override public void setFormat(int format) { }
        @Override public void setKeepScreenOn(boolean screenOn) { }
        @Override public Rect getSurfaceFrame() { return new Rect(); }
        @Override public Surface getSurface() { return null; }
    }

    @Test
    public void becomingVisibleDrawsAndReportsTheShow() {
        RecordingHolder holder = new RecordingHolder();
        // setupService creates the service and runs its onCreate before the engine is made from
        // it.
        MWallpaperService service = Robolectric.setupService(MWallpaperService.class);
        // An inner engine of the started service, with the recording holder swapped in and preview
        // forced off.
        MWallpaperService.WallpaperEngine engine = service.new WallpaperEngine() {
            @Override
            public SurfaceHolder getSurfaceHolder() {
                return holder;
            }

            @Override
            public boolean isPreview() {
                return false;
            }
        };

        engine.onVisibilityChanged(true);

        // No wallpaper can be read here, so the engine clears the surface.
        assertEquals(Arrays.asList(Color.TRANSPARENT, PorterDuff.Mode.CLEAR), holder.drawn);
        assertTrue(holder.posted);
        // ShadowLog keeps android.util.Log calls by tag; a count of exactly one means a second log
        // under either tag fails the test.
        assertEquals(1, ShadowLog.getLogsForTag("ReportEvents").size());
        assertEquals(1, ShadowLog.getLogsForTag("AnalyticsEvents").size());
    }
}
