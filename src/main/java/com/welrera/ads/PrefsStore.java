package com.welrera.ads;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

// A string map kept in the app's private file FILE_NAME; written back by TimeoutRunnable (kinds 9
// and 17).
public final class PrefsStore {
    public static String FILE_NAME = "prefs_store";

    public final Object lock = new Object();
    public final Context context;
    public ConcurrentHashMap<String, String> map = new ConcurrentHashMap<>();

    public PrefsStore(Context context) {
        this.context = context.getApplicationContext();
    }

    public void save() {
        synchronized (lock) {
            CacheHost.save(context, FILE_NAME, map);
        }
    }
}
