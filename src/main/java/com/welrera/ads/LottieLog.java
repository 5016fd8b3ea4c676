/*
 * Writes warnings, with their throwable, to the Android log under the tag "LOTTIE".
 */
package com.welrera.ads;

import android.util.Log;

public final class LottieLog {
    public static void warning(String message, Throwable error) {
        Log.w("LOTTIE", message, error);
    }
}
