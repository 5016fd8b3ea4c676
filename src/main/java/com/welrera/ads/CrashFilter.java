package com.welrera.ads;

/**
 * Decides whether an uncaught exception is handled by the crash capture.
 */
public interface CrashFilter {
    boolean shouldHandle(Throwable throwable, Thread thread);
}
