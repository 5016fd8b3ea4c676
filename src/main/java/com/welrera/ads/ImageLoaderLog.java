/*
 * Routes log calls to the image library's L logger. info always logs at info level, while log
 * picks the level from an android.util.Log priority.
 */
package com.welrera.ads;

import android.util.Log;

import com.nostra13.universalimageloader.utils.L;

/**
 * Image-loading log: hands each message to the image library's logger at the given priority.
 */
public final class ImageLoaderLog {

    public static void info(String message, Object[] args) {
        L.i(message, args);
    }

    public static void log(int priority, Throwable ex, String message, Object... args) {
        // Only the default branch, for example Log.ERROR (6), passes ex to the logger. For VERBOSE
        // through WARN the throwable is dropped.
        switch (priority) {
            case Log.VERBOSE:
            case Log.DEBUG:
                L.d(message, args);
                break;
            case Log.INFO:
                L.i(message, args);
                break;
            case Log.WARN:
                L.w(message, args);
                break;
            default:
                L.e(ex, message, args);
                break;
        }
    }
}
