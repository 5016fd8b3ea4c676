/*
 * Holds one lazily created, process-wide instance whose public fields carry ad settings, config
 * data, a tracker and unit lists; they start null and are filled in by callers.
 */
package com.welrera.ads;

import java.util.List;

public class AdConfigManager {

    public static volatile AdConfigManager instance;
    public Marker settings;
    public AdConfigData config;
    public Tracker tracker;
    public List<AdUnitConfig> items;
    public ItemSource listProvider;

    public static AdConfigManager getInstance() {
        // Double-checked locking; volatile on instance makes threads that skip the lock see a
        // fully constructed object.
        if (instance == null) {
            synchronized (AdConfigManager.class) {
                if (instance == null) {
                    instance = new AdConfigManager();
                }
            }
        }
        return instance;
    }
}
