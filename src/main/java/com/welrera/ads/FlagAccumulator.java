package com.welrera.ads;

import java.util.concurrent.atomic.AtomicReference;

public class FlagAccumulator {
    public static final AtomicReference<Long> flags = new AtomicReference<>(0L);

    // ORs the given bits into flags, giving up after five contended attempts.
    public static void addFlags(long j) {
        for (int i = 0; i < 5; i++) {
            AtomicReference<Long> atomicReference = flags;
            Long l2 = atomicReference.get();
            long longValue = l2.longValue();
            if (atomicReference.compareAndSet(l2, Long.valueOf(longValue | j))) {
                return;
            }
        }
    }
}
