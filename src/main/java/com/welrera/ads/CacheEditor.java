/*
 * Applies one of two edits, chosen by the constructor that built it. Kind 0 counts calls per
 * package name in an OverlayRecord, and kind 1 removes a key from a MapStore. The store method
 * writes a key and value into a MapStore. Each edit first calls the target's refresh or
 * ensureOpen, then changes the map while holding that target's lock.
 */
package com.welrera.ads;

import java.util.Map;

public final class CacheEditor {
    public final Object target;
    public final int kind;

    public CacheEditor(OverlayRecord target) {
        this.kind = 0;
        this.target = target;
    }

    public CacheEditor(MapStore target) {
        this.kind = 1;
        this.target = target;
    }

    public final void changeCount(String packageName) {
        switch (this.kind) {
            case 0:
                OverlayRecord record = (OverlayRecord) this.target;
                record.refresh(record.key);

                synchronized (record.lock) {
                    final Map counts = record.counts;
                    // A new package name starts at 1; one already counted at 2 becomes 3.
                    if (counts.containsKey(packageName)) {

                        counts.put(packageName, (Integer) counts.get(packageName) + 1);
                    } else {
                        counts.put(packageName, 1);
                    }
                }
                break;

            case 1:
                MapStore store = (MapStore) this.target;
                store.ensureOpen();
                synchronized (store.lock) {
                    store.values.remove(packageName);
                }
                break;
        }
    }

    /**
     * Casts the target to MapStore without looking at kind, so it only works on an instance built
     * with the MapStore constructor.
     */
    public void store(String key, String value) {
        MapStore store = (MapStore) this.target;
        store.ensureOpen();
        synchronized (store.lock) {
            store.values.put(key, value);
        }
    }
}
