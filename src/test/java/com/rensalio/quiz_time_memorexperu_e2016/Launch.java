package com.rensalio.quiz_time_memorexperu_e2016;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command of the README, not a test: under Robolectric (the host) it opens the launcher
 * activity of the manifest, or the one named by -Dactivity=Name, through its lifecycle and saves
 * a PNG of its window, with the dialog it shows, as target/Name.png. A screen that finishes at
 * once is followed to the one it opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("activity", "");
        Intent intent = name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, app.getPackageName() + "." + name);
        Class<? extends Activity> type;
        Activity activity;
        // A screen that finishes at once, as the splash does, hands on to the one it started.
        do {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
        } while (activity.isFinishing() && (intent = shadowOf(activity).getNextStartedActivity()) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        window.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View shown = dialog.getWindow().getDecorView();
            canvas.translate((window.getWidth() - shown.getWidth()) / 2f, (window.getHeight() - shown.getHeight()) / 2f);
            shown.draw(canvas);
        }
        File file = new File(System.getProperty("screenshot.dir", "target"), type.getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + type.getSimpleName() + ", screenshot: " + file);
    }
}
