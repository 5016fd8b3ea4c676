package com.welrera.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * The handler that the start-up timers run on.
 */
public final class HandlerHolder {
    private static Handler handler;

    public static synchronized Handler get() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
