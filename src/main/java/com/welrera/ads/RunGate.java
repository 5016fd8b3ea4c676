/*
 * Throttles work per key, keeping last-pass times on the elapsed-realtime clock in one shared
 * static map.
 */
package com.welrera.ads;

import android.os.SystemClock;

import java.util.HashMap;

/**
 * Rate gate: a key passes at most once per interval.
 */
public final class RunGate {
    private static final HashMap<String, Long> lastRun = new HashMap<>();

    public static synchronized boolean acquire(String key, long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastRun.get(key);
        // A refused call leaves the stored time alone: interval 1000 and last pass at 5000, so
        // 5800 is refused and 6000 passes.
        if (last != null && now - last < intervalMs) {
            return false;
        }
        lastRun.put(key, now);
        return true;
    }

    public static boolean shouldRun(String key, long intervalMs) {
        return acquire(key, intervalMs);
    }
}
