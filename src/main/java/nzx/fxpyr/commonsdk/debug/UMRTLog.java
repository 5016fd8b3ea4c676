/*
 * Passes info messages straight to Android's log with the caller's tag.
 */
package nzx.fxpyr.commonsdk.debug;

import android.util.Log;

// Runtime log.
public class UMRTLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
