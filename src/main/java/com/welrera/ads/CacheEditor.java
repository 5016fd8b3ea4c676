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
                OverlayRecord snapshot = (OverlayRecord) this.target;
                snapshot.refresh(snapshot.key);

                synchronized (((OverlayRecord) this.target).lock) {
                    final Map counts = ((OverlayRecord) this.target).counts;
                    if (counts.containsKey(packageName)) {

                        final Object currentValue = counts.get(packageName);
                        final int incremented = ((Integer) currentValue) + 1;
                        counts.put(packageName, incremented);
                    } else {
                        counts.put(packageName, 1);
                    }
                }
                break;

            case 1:
                MapStore store = (MapStore) this.target;
                store.ensureOpen();
                synchronized (store.lock) {
                    final Map vals = store.values;
                    vals.remove(packageName);
                }
                break;
        }
    }

    public void store(String key, String value) {
        MapStore store = (MapStore) this.target;
        store.ensureOpen();
        synchronized (store.lock) {
            final Map vals = store.values;
            vals.put(key, value);
        }
    }
}
