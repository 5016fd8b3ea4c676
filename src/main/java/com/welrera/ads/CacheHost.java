package com.welrera.ads;

import android.content.Context;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// The key-value map behind KeyValueCache, kept in the app's private file FILE_NAME: read on first
// use, written back by TimeoutRunnable (kind 10).
public final class CacheHost {
    public static String FILE_NAME = "key_value_cache";

    public final Object lock = new Object();
    public final Context context;
    public ConcurrentHashMap<String, String> entries;

    public CacheHost(Context context) {
        this.context = context.getApplicationContext();
    }

    public void ensureInitialized() {
        synchronized (lock) {
            if (entries == null) {
                entries = new ConcurrentHashMap<>();
                load(context, FILE_NAME, entries);
            }
        }
    }

    /** Adds the map saved in the private file name to into; nothing when there is none. */
    @SuppressWarnings("unchecked")
    static void load(Context context, String name, Map into) {
        try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(name))) {
            into.putAll((Map) in.readObject());
        } catch (Throwable ignore) {
        }
    }

    static void save(Context context, String name, Map map) {
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(name, 0))) {
            out.writeObject(map);
        } catch (Throwable ignore) {
        }
    }
}
