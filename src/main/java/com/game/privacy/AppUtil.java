package com.game.privacy;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

public class AppUtil {

    /**
     * This app's version code, or 0 when the package can't be read.
     */
    public static long getAppVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
