package com.welrera.ads;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * String values kept in memory and written to a preferences file on flush (TimeoutRunnable kind 7).
 */
public final class MapStore {
    public final Object lock = new Object();
    public final Map values = new HashMap();
    public final Context context;
    public final String name;
    private boolean open = false;

    public MapStore(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public void ensureOpen() {
        synchronized (lock) {
            if (open) {
                return;
            }
            open = true;
            values.putAll(context.getSharedPreferences(name, Context.MODE_PRIVATE).getAll());
        }
    }

    public void flush() {
        synchronized (lock) {
            SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear();
            for (Object key : values.keySet()) {
                editor.putString(String.valueOf(key), String.valueOf(values.get(key)));
            }
            editor.apply();
        }
    }
}
