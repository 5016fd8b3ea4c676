/*
 * Uncaught-exception handler. It reports each crash, with the throwable's message, as event type 3
 * through the default AdConfig. It then passes the crash on to the handler that was the default
 * when this object was created.
 */
package com.welrera.ads;

import android.app.Application;

public final class CrashReporter implements Thread.UncaughtExceptionHandler {
    public boolean registered = false;
    /**
     * Passed to the report as its Context; it stays null until assigned.
     */
    public Application application;
    public static volatile CrashReporter instance;
    // The default handler before this one, which still gets every crash after it is reported.
    public final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        reportCrash(e);
        if (previous != null) {
            previous.uncaughtException(t, e);
        }
    }

    public final void reportCrash(Throwable throwable) {
        // A null throwable sends no report, but it is still forwarded to the previous handler.
        if (throwable != null) {
            AdConfigHolder.defaultInstance.reportEvent(
                    application,
                    StringCrypt.xorDecode(new byte[]{}, new byte[]{}),
                    "",
                    "",
                    StringCrypt.xorDecode(new byte[]{}, new byte[]{}),
                    "",
                    3,
                    throwable.getMessage()
            );
        }
    }
}
