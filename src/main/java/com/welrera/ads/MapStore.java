package com.welrera.ads;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

// CacheEditor's store and TimeoutRunnable kind 7: a string map kept in the app's
// private file name, read on first use, written by flush().
public final class MapStore {
    public final Object lock = new Object();
    public final Context context;
    public final String name;
    public Map<String, String> values;

    public MapStore(Context context, String name) {
        this.context = context.getApplicationContext();
        this.name = name;
    }

    public void ensureOpen() {
        synchronized (lock) {
            if (values == null) {
                values = new HashMap<>();
                CacheHost.load(context, name, values);
            }
        }
    }

    public void flush() {
        ensureOpen();
        synchronized (lock) {
            CacheHost.save(context, name, new HashMap<>(values));
        }
    }
}
