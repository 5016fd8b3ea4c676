package com.welrera.ads;

import com.bytedance.u.f.z;

/**
 * Told of every handled crash with its type and stack trace.
 */
public interface CrashCallback {
    void onCrash(z type, String stackTrace, Thread thread);
}
