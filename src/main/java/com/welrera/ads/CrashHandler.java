/*
 * Installs itself as the default uncaught exception handler, saving the previous one; each crash
 * is rate-limited to one per 20 seconds, checked against the global crash filter, sent to every
 * crash callback and to the reporter queue, then passed on to the extra handlers and finally the
 * saved previous handler.
 */
package com.welrera.ads;

import android.os.SystemClock;

import com.bytedance.u.f.z;

import java.util.HashSet;

/**
 * Catch crash information and report it.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static CrashHandler instance;

    public Thread.UncaughtExceptionHandler defaultHandler;

    public AdTaskQueue reporter;

    public HashSet<Thread.UncaughtExceptionHandler> extraHandlers = new HashSet<>();

    // Limit the rate of crash report.
    public long lastCrashTime = -1;

    public CrashHandler() {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Prevent StackOverflow.
        if (handler == this) {
            return;
        }

        // The handler read before this call is the one chained to later.
        Thread.setDefaultUncaughtExceptionHandler(this);
        if (defaultHandler == null) {
            defaultHandler = handler;
        } else {
            extraHandlers.add(handler);
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Uptime is monotonic, so wall-clock changes don't shift the window; this return comes
        // before the try, so such a crash skips the chained handlers too.
        if (SystemClock.uptimeMillis() - lastCrashTime < 20000L) {
            return;
        }

        long now = System.currentTimeMillis();

        try {
            lastCrashTime = SystemClock.uptimeMillis();

            boolean handle = true;
            CrashFilter crashFilter = AppGlobals.crash.crashFilter;
            try {
                // A filter that throws leaves handle true, so the crash is still processed.
                if (crashFilter != null && !crashFilter.shouldHandle(e, t)) {
                    handle = false;
                }

            } catch (Throwable ignored) { }

            // Check crash filter.
            if (!handle) {
                // The finally block still runs on this return, so filtered crashes still reach the
                // chained handlers.
                return;
            }

            z crashType = z.JAVA;

            for (CrashCallback crashCallback : AppGlobals.crash.crashCallbacks) {
                // The per-callback try keeps one failing callback from stopping the rest.
                try {
                    crashCallback.onCrash(crashType, StackTraceFormatter.getStackTraceString(e), t);
                } catch (Throwable ignored) {
                }
            }

            if (handle && reporter != null) {
                reporter.report(now, t, e);
            }
        } catch (Throwable ignored) {
        } finally {
            // Dispatch to other handlers.
            dispatchToHandlers(t, e);
        }
    }

    public final void dispatchToHandlers(Thread t, Throwable throwable) {
        try {
            for (Thread.UncaughtExceptionHandler extraHandler : extraHandlers) {
                try {
                    extraHandler.uncaughtException(t, throwable);
                } catch (Throwable ignored) { }
            }
            if (defaultHandler != null) {
                // The saved previous handler runs last, after the extra handlers.
                defaultHandler.uncaughtException(t, throwable);
            }
        } catch (Throwable ignored) { }
    }

}
