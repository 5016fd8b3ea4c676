/*
 * Walks through up to six screens in turn. Each step builds the activity named by the pending
 * intent, lets it settle, records its window and any dialog still showing, then takes the next
 * intent the application started. texts collects the visible, non-empty TextView texts depth first
 * and skips hidden subtrees. save renders a view into a PNG that is at least one pixel on each
 * side.
 */
package com.google.game;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, as Android does it: the manifest's Application, then the launcher activity.
 * Runs the main looper a few seconds, follows each activity the app starts, and for each screen prints
 * the activity's class and visible texts and saves a PNG of its window under target/screens/.
 * Not a test (it asserts nothing): run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        // The first resolved launcher activity is used. An app with none would fail here on the
        // empty list.
        Intent next = new Intent(main).setClassName(app, found.get(0).activityInfo.name);
        File dir = new File("target/screens");
        dir.mkdirs();
        // The walk ends after six screens, or when no further activity with a component was
        // started.
        for (int screen = 1; next != null && screen <= 6; screen++) {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, next).setup().get();
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            // Thirty steps of 100 ms give 3 s of looper time, alongside about 0.6 s of real
            // sleeping.
            for (int i = 0; i < 30; i++) {
                // Real time too, so that what the app hands to its own threads can answer.
                Thread.sleep(20);
                looper.idleFor(Duration.ofMillis(100));
            }
            View window = activity.getWindow().getDecorView().getRootView();
            System.out.println("screen " + screen + ": " + cls.getName() + " " + texts(window, new ArrayList<>()));
            save(window, new File(dir, screen + "-" + cls.getSimpleName() + ".png"));
            // Only the most recent dialog is checked, and only if it is still showing, so a dialog
            // dismissed earlier on the screen is not saved.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                View dialogWindow = dialog.getWindow().getDecorView();
                System.out.println("  dialog " + dialog.getClass().getName() + " " + texts(dialogWindow, new ArrayList<>()));
                save(dialogWindow, new File(dir, screen + "-" + dialog.getClass().getSimpleName() + ".png"));
            }
            // The application shadow records intents started from any activity. An intent with no
            // component ends the walk, since there is no class to build.
            Intent started = shadowOf(app).getNextStartedActivity();
            next = started != null && started.getComponent() != null ? started : null;
        }
    }

    private static List<String> texts(View view, List<String> out) {
        // A view that is not visible hides all of its children, so its whole subtree is skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static void save(View view, File file) throws Exception {
        // A view not yet laid out reports zero size, which Bitmap.createBitmap rejects, so each
        // side is raised to at least 1.
        int w = Math.max(view.getWidth(), 1), h = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + file);
    }
}
