/*
 * Static helpers that reach framework members by reflection, read screen sizes in pixels and dp,
 * convert dp to pixels, and build a shake animator. The reflective lookups accept non-public
 * members because they call setAccessible.
 */
package com.welrera.ads;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

/**
 * Reflection, screen and size helpers.
 */
public final class ReflectionUtils {

    /**
     * A null types or args array stands for no parameters. The call passes a null receiver, so
     * only a static method works. Any failure comes back wrapped in a RuntimeException.
     */
    public static Object invokeStaticMethod(String className, String methodName, Class[] types, Object[] args) {
        try {
            Method method = Class.forName(className).getDeclaredMethod(methodName, types == null ? new Class[0] : types);
            method.setAccessible(true);
            return method.invoke(null, args == null ? new Object[0] : args);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same rules as invokeStaticMethod: only a static field can be read, and failures are rethrown
     * wrapped.
     */
    public static Object getStaticField(String className, String fieldName) {
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The running application, taken from the framework's current activity thread. */
    public static Context getApplicationContext() {
        // Returns null when the lookup or the call fails, so callers must check.
        try {
            Method method = Class.forName("android.app.ActivityThread").getDeclaredMethod("currentApplication");
            return (Context) method.invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    public static void setFullScreenCutoutMode(Activity activity) {
        // Cutout modes exist from API 28 on; on older versions the window is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
        }
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds to nearest for positive values: 10 dp at density
        // 2.75 is 27.5, plus 0.5 gives 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, int dp) {
        return dpToPx(context, (float) dp);
    }

    /**
     * getRealMetrics reports the full display, without removing system decoration, unlike the
     * resource metrics below.
     */
    public static int getRealScreenHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(dm);
        return dm.heightPixels;
    }

    public static int getScreenHeightDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Truncates: 2400 px at density 2.75 is 872.7, which gives 872 dp.
        return (int) (dm.heightPixels / dm.density);
    }

    public static int getScreenWidthDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return (int) (dm.widthPixels / dm.density);
    }

    /** A short left-right shake, repeated with a pause, for a call-to-action button. */
    public static ObjectAnimator createShakeAnimator(View view) {
        // Moves 10 px each way and ends back at 0. The animator is returned unstarted and repeats
        // until cancelled.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0f, -10f, 10f, -10f, 10f, 0f);
        animator.setDuration(600L);
        animator.setStartDelay(1000L);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        return animator;
    }

    /** Hands back the stored bytes as they stand; the key is not applied. */
    public static String decodeString(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
