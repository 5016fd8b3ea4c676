// Stand-in for the union (account) SDK's log; DEBUG allows full dumps of account records.
package com.vivo.unionsdk.utils;

import android.util.Log;

public class LOG {

    public static boolean DEBUG = false;

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
