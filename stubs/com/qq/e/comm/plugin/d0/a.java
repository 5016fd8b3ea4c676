// Stand-in for the GDT ad SDK's plugin settings entry (a.d().f()): an in-memory store of
// server settings per group and key, empty until something puts values into it.
package com.qq.e.comm.plugin.d0;

import java.util.HashMap;
import java.util.Map;

public final class a {
    private static final a INSTANCE = new a();
    private final Settings settings = new Settings();

    public static a d() {
        return INSTANCE;
    }

    public Settings f() {
        return settings;
    }

    public static final class Settings {
        private final Map<String, String> values = new HashMap<>();

        public void put(String group, String key, String value) {
            values.put(group + "/" + key, value);
        }

        public String b(String group, String key) {
            return values.get(group + "/" + key);
        }

        public int a(String group, String key, int defaultValue) {
            String value = b(group, key);
            if (value == null) {
                return defaultValue;
            }
            try {
                return Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
    }
}
