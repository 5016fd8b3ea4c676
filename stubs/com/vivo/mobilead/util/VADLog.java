/* Stand-in for the vivo ad SDK's logger; writes to android.util.Log (the ad service is not rebuilt). */
package com.vivo.mobilead.util;

import android.util.Log;

public class VADLog {
    private static final String TAG = "VADLog";

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void print(Throwable t) {
        Log.w(TAG, t);
    }

    public static void print(String tag, Throwable t) {
        Log.w(tag, t);
    }
}
