package com.welrera.ads;

import android.util.Log;

public final class ImageLoaderLog {

    /**
     * Logs the formatted message at the given android.util.Log priority.
     */
    public static void log(int priority, Throwable error, String message, Object... args) {
        String text = args.length > 0 ? String.format(message, args) : message;
        if (error != null) {
            text = text + "\n" + Log.getStackTraceString(error);
        }
        Log.println(priority, "ImageLoader", text);
    }
}
