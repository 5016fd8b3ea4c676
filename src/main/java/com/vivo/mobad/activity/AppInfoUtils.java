/*
 * Looks up the app icon and name shown on the splash page. The icon lookups return null on any
 * failure instead of throwing.
 */
package com.vivo.mobad.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * The app's own icon and name for the splash page.
 */
public final class AppInfoUtils {

    /**
     * Null when the package is not installed or its icon cannot be read.
     */
    public static Drawable getIconFromPackageName(String packageName, Context context) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (Throwable e) {
            return null;
        }
    }

    public static Drawable getDrawable(Context context) {
        try {
            return context.getApplicationInfo().loadIcon(context.getPackageManager());
        } catch (Throwable e) {
            return null;
        }
    }

    public static CharSequence getAppName(Context context) {
        // The name lookup is delegated to HotSplashActivity.
        return HotSplashActivity.getAppName(context);
    }
}
