/*
 * Thin wrappers over android.util.Log that put "LightApp-" before each tag, so tag "LightApp"
 * shows in logcat as "LightApp-LightApp". Every level but d also has a variant that logs a
 * throwable.
 */
package com.vivo.adloadsdk;

import android.util.Log;

/**
 * The plug-in library's log, written to logcat under the library's tag prefix.
 */
public class Logger {

    private static final String PREFIX = "LightApp-";

    public static void d(String tag, String msg) {
        Log.d(PREFIX + tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(PREFIX + tag, msg);
    }

    public static void i(String tag, String msg, Throwable tr) {
        Log.i(PREFIX + tag, msg, tr);
    }

    public static void w(String tag, String msg) {
        Log.w(PREFIX + tag, msg);
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(PREFIX + tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(PREFIX + tag, msg, tr);
    }
}
