/*
 * Robolectric tests drive the album screen over files in the public DCIM/Camera folder. Flings
 * move between photos. The delete button removes the shown file and then shows the previous one.
 * Deleting the last photo shows a toast and finishes the screen. photo() writes files whose
 * content is their own name, fling() sends a down, a move and an up at one height, and delete()
 * clicks the button and idles so posted work runs.
 */
package com.valmelor.android.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.valmelor.android.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {
    private final File camera = new File(Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DCIM), "Camera");

    /**
     * Creates the folder when needed; each call writes a small file named name, with that name as
     * its content.
     */
    private File photo(String name) throws Exception {
        camera.mkdirs();
        File file = new File(camera, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes());
        }
        return file;
    }

    /** A quick horizontal swipe from fromX to toX. */
    private static void fling(AlbumActivity activity, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        // The three events span 20 ms, quick enough to count as a fling; moving from 500 to 200
        // goes on to the next photo, and the opposite direction goes back.
        activity.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 400, 0));
        activity.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 400, 0));
        activity.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 400, 0));
    }

    private static void delete(AlbumActivity activity) {
        activity.findViewById(R.id.delete_btn).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void flingsMoveBetweenPhotosAndDeleteShowsThePreviousOne() throws Exception {
        File a = photo("IMG_1.jpg"), b = photo("IMG_2.jpg"), c = photo("IMG_3.jpg");
        // This non-image file must stay out of the album and survive every deletion, as the final
        // listing checks.
        photo("notes.txt");
        AlbumActivity activity = Robolectric.buildActivity(AlbumActivity.class).setup().get();

        // Starting at IMG_1, two forward flings reach IMG_3, and the third has nowhere to go.
        fling(activity, 500, 200);
        fling(activity, 500, 200);
        fling(activity, 500, 200); // already at the last photo: stays
        // Deleting IMG_3 leaves IMG_2, the previous photo, on screen.
        delete(activity);
        assertFalse(c.exists());
        assertTrue(a.exists() && b.exists());

        fling(activity, 200, 500); // back to the first
        fling(activity, 200, 500); // stays at the first
        // IMG_1 has no earlier photo, so deleting it leaves IMG_2 as the only photo shown.
        delete(activity);
        assertFalse(a.exists());
        assertTrue(b.exists());

        delete(activity); // the one left
        assertFalse(b.exists());
        assertEquals("没有照片了！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals(Arrays.asList("notes.txt"), Arrays.asList(camera.list()));
    }

    @Test
    public void photosDeletedWhileAwayMoveTheShownOneBack() throws Exception {
        File a = photo("IMG_1.jpg"), b = photo("IMG_2.jpg");
        ActivityController<AlbumActivity> controller = Robolectric.buildActivity(AlbumActivity.class).setup();
        fling(controller.get(), 500, 200);
        // While the activity is stopped, the shown photo IMG_2 is deleted behind its back; after
        // resume the list must be read again, so the next delete removes IMG_1.
        controller.pause().stop();
        assertTrue(b.delete());
        controller.restart().resume();
        // That delete removes the last remaining photo, so the activity finishes.
        delete(controller.get());
        assertFalse(a.exists());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void withNoPhotosItSaysSoAndCloses() {
        // With no photo files at all, setup alone shows the toast and finishes.
        AlbumActivity activity = Robolectric.buildActivity(AlbumActivity.class).setup().get();

        assertEquals("没有照片了！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
