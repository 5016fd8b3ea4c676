// Stand-in for the GDT ad SDK's plugin settings entry (a.d().f()). The ad service is not rebuilt:
// there are no server settings here, so every int read gets the caller's default and every
// string read gets null.
package com.qq.e.comm.plugin.d0;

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

        public String b(String group, String key) {
            return null;
        }

        public int a(String group, String key, int defaultValue) {
            return defaultValue;
        }
    }
}
