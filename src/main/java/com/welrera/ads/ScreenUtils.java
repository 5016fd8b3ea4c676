/*
 * Caps the width used for express ads and checks whether a given activity is the top one of the
 * foreground task.
 */
package com.welrera.ads;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public final class ScreenUtils {

    /** The screen width in dp, capped so an express ad is never wider than a phone-sized card. */
    public static int getSafeScreenWidthDp(Activity activity) {
        // A 411 dp wide screen gives 360; a 320 dp screen keeps 320.
        return Math.min(ReflectionUtils.getScreenWidthDp(activity), 360);
    }

    public static boolean isActivityOnTop(Activity activity) {
        try {
            ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the top task is asked for; a null or empty list, or any exception, gives false.
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (tasks != null && !tasks.isEmpty()) {
                ComponentName top = tasks.get(0).topActivity;
                return top != null && top.getClassName().equals(activity.getClass().getName());
            }
        } catch (Throwable ignored) {
        }
        return false;
    }
}
