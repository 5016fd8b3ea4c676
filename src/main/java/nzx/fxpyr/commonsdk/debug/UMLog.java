/*
 * Prints messages to the Android log under one fixed tag, either a batch of lines or a message
 * with an optional suffix.
 */
package nzx.fxpyr.commonsdk.debug;

import android.text.TextUtils;
import android.util.Log;

// User-facing log; levels 0-3 are debug, info, warning and error.
public class UMLog {
    public static final String TAG = "UMLog";
    /**
     * A level outside 0 to 3 throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] PRIORITIES = {Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR};

    public static void mutlInfo(int level, String[] lines) {
        for (String line : lines) {
            Log.println(PRIORITIES[level], TAG, line);
        }
    }

    public static void mutlInfo(String msg, int level, String extra) {
        // A null or empty extra logs msg alone.
        Log.println(PRIORITIES[level], TAG, TextUtils.isEmpty(extra) ? msg : msg + " " + extra);
    }
}
