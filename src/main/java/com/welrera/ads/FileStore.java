package com.welrera.ads;

import android.content.Context;

import java.util.HashMap;

// A map kept per key in the app's private file fileName(key); written back by TimeoutRunnable
// (kinds 4 and 5).
public final class FileStore {
    public final Object lock = new Object();
    public final Context context;
    public final String key;
    public HashMap map = new HashMap();

    public FileStore(Context context, String key) {
        this.context = context.getApplicationContext();
        this.key = key;
    }

    public String fileName(String key) {
        return "file_store_" + key;
    }

    public void save(String key) {
        synchronized (lock) {
            CacheHost.save(context, fileName(key), new HashMap(map));
        }
    }
}
