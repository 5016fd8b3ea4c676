package com.welrera.ads;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

// Event counts per app key, kept in the app's private file named by key (AdOverlayManager keeps
// one for shows and one for clicks).
public final class OverlayRecord {
    public final Context context;
    public final String key;
    public final Object lock = new Object();
    public Map<String, Integer> counts;

    public OverlayRecord(Context context, String key) {
        this.context = context;
        this.key = key;
    }

    /** Reads the saved counts of the file name once. */
    public void refresh(String name) {
        synchronized (lock) {
            if (counts == null) {
                counts = new HashMap<>();
                CacheHost.load(context, name, counts);
            }
        }
    }

    public int getCount(Context context, String appKey) {
        refresh(key);
        synchronized (lock) {
            Integer count = counts.get(appKey);
            return count == null ? 0 : count;
        }
    }

    public void increment(Context context, String appKey) {
        new CacheEditor(this).changeCount(appKey);
        synchronized (lock) {
            CacheHost.save(context, key, new HashMap<>(counts));
        }
    }
}
