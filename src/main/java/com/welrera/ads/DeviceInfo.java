package com.welrera.ads;

import android.content.Context;
import android.content.SharedPreferences;

// Launch facts sent with the device payload (DevicePayload); the launch count and first launch time
// are kept in the app's preferences.
public final class DeviceInfo {
    public static int launchCount;
    public static long firstLaunchTime;
    public static long firstInstallTime;

    /** Counts this process's launch once, the first time it is called. */
    public static synchronized void countLaunch(Context context) {
        if (launchCount > 0) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("device_info", Context.MODE_PRIVATE);
        firstLaunchTime = prefs.getLong("first_launch_time", System.currentTimeMillis());
        launchCount = prefs.getInt("launch_count", 0) + 1;
        prefs.edit().putInt("launch_count", launchCount).putLong("first_launch_time", firstLaunchTime).apply();
    }
}
