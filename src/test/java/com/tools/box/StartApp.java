/*
 * Renders one activity under Robolectric as a command-line preview. The activity class comes from
 * a system property and is built with an explicit component. After the main looper is drained, the
 * visible texts are printed. The window is drawn to a PNG, with each dialog still showing drawn
 * centered over a dark overlay. The qualifier gives a 400 by 800 dp screen at density 1, so dp
 * equal pixels.
 */
package com.tools.box;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the launcher activity, or the declared activity named by
 * -Dactivity, under Robolectric, lets the main looper run, prints the texts on the screen and
 * writes a screenshot to -Dscreenshot (target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-mdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        String name = System.getProperty("activity", WelcomeActivity.class.getName());
        // The class must be on the test classpath and extend Activity, or forName or asSubclass
        // throws.
        Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
        // The explicit component gives the activity an Intent naming its declared package and
        // class.
        Activity activity = Robolectric.buildActivity(type, new Intent().setClassName("com.haibin.calendarviewproject", name))
                .setup().get();
        // Only tasks due now run; delayed posts such as a timed page switch do not fire here.
        ShadowLooper.idleMainLooper();

        System.out.println("== " + name);
        View screen = activity.getWindow().getDecorView();
        printTexts(screen);
        // The bitmap takes the laid-out decor view's size; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getShownDialogs also lists dialogs already dismissed, so only those still showing
            // are printed and drawn.
            if (!dialog.isShowing()) continue;
            View window = dialog.getWindow().getDecorView();
            System.out.println("-- dialog");
            printTexts(window);
            // ARGB black at alpha 0x99 (153 of 255, about 60 percent) dims everything drawn before
            // each dialog.
            canvas.drawColor(0x99000000);
            // save and restore keep each dialog's translation from carrying over to the next.
            canvas.save();
            // The dialog is centered; for example, a 300 pixel wide dialog on a 400 pixel bitmap
            // is shifted 50 pixels right.
            canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f, (bitmap.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        // peek leaves the start recorded, unlike the consuming getter.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        if (next != null) System.out.println("-> started " + next.getComponent());
        String path = System.getProperty("screenshot", "target/screen.png");
        // try-with-resources closes the file even if compress fails; the parent folder must
        // already exist, or FileOutputStream throws.
        try (OutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + path);
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is not visible, so hidden subtrees are
        // skipped whole.
        if (!view.isShown()) return;
        // Any TextView subclass, including buttons and edit fields, prints its text; empty ones
        // are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
