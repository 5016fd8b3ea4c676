package com.welrera.ads;

import java.util.concurrent.atomic.AtomicReference;

public class FlagAccumulator {
    public static final AtomicReference<Long> flags = new AtomicReference<>(0L);

    // ORs the given bits into flags, giving up after five contended attempts.
    public static void addFlags(long bits) {
        for (int i = 0; i < 5; i++) {
            Long current = flags.get();
            if (flags.compareAndSet(current, Long.valueOf(current.longValue() | bits))) {
                return;
            }
        }
    }
}
