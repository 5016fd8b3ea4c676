/*
 * Holds a named, typed entry whose priority starts at 1 and whose load and error counters start at
 * zero.
 */
package com.welrera.ads;

public final class ConfigItem {
    public final String name;
    public final int type;
    public int priority = 1;
    public int loadCount = 0;
    public int errorCount = 0;

    public ConfigItem(int type, String name) {
        this.name = name;
        this.type = type;
    }
}
