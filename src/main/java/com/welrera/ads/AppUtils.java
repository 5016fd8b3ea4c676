/*
 * Static helpers around packages and this app's tasks: they check whether a package is installed,
 * launch a package through its launcher intent, and move this app's first task to the front. They
 * also keep a shared mode switch.
 */
package com.welrera.ads;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public final class AppUtils {
    public static final int FLAG_NONE = 0;
    // how StartupTask brings the game back (FLAG_NONE: relaunch it)
    public static int mode = FLAG_NONE;

    /**
     * Any failure of the lookup counts as not installed, not only a missing package.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public static void launchApp(Context context, String packageName) {
        // The intent is null when the package is missing or has no launcher activity, and then
        // nothing is started.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // NEW_TASK is needed because the context may not be an Activity, and starting an
            // activity from such a context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void bringAppToFront(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getAppTasks lists only this app's own tasks; the first one is moved to front, and
        // nothing happens when there are none.
        List<ActivityManager.AppTask> tasks = am.getAppTasks();
        if (tasks != null && !tasks.isEmpty()) {
            tasks.get(0).moveToFront();
        }
    }
}
