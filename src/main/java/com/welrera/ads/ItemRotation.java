/*
 * Keeps a server config's ad sources and hands them out round-robin, each repeated as many times
 * in a row as its priority before moving on. parseConfig replaces the list and restarts the
 * rotation, removeTypes drops one type and restarts it, and nextItem advances it. Every method
 * that reads or changes the list or cursor is synchronized, so these calls can come from different
 * threads.
 */
package com.welrera.ads;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The ad sources of one ad type from the server config, "name:type[:priority],..." (type: 2
 * interstitial, 3 native, 4 reward video, 5 video interstitial, 8 direct interstitial, 10 splash,
 * 14 direct native), handed out in turn, each as often as its priority.
 */
public final class ItemRotation {
    public String source = "";
    private final ArrayList<ConfigItem> items = new ArrayList<>();
    /**
     * Index in items of the source being handed out.
     */
    private int next = 0;
    /**
     * How many times in a row the current source has been handed out.
     */
    private int repeat = 0;

    public synchronized void parseConfig(String config) {
        source = config == null ? "" : config;
        items.clear();
        next = 0;
        repeat = 0;
        if (TextUtils.isEmpty(config)) {
            return;
        }
        for (String entry : config.split(",")) {
            String[] parts = entry.trim().split(":");
            // An entry without a ':' is skipped.
            if (parts.length < 2) {
                continue;
            }
            try {
                ConfigItem item = new ConfigItem(Integer.parseInt(parts[1].trim()), parts[0].trim());
                if (parts.length > 2) {
                    // A priority below 1 is raised to 1.
                    item.priority = Math.max(1, Integer.parseInt(parts[2].trim()));
                }
                // A non-numeric type or priority makes parseInt throw, which drops the whole
                // entry.
                items.add(item);
            } catch (NumberFormatException ignored) {
            }
        }
    }

    public String getSource() {
        return source;
    }

    public synchronized void removeTypes(int type) {
        Iterator<ConfigItem> it = items.iterator();
        while (it.hasNext()) {
            if (it.next().type == type) {
                it.remove();
            }
        }
        // Removal shifts the indexes, so the rotation starts over from the first source.
        next = 0;
        repeat = 0;
    }

    public synchronized List<ConfigItem> getAllItems() {
        // The list is copied, so callers can't change the rotation, but the items in it are the
        // same objects.
        return new ArrayList<>(items);
    }

    public synchronized ConfigItem nextItem() {
        if (items.isEmpty()) {
            return null;
        }
        // Wraps to the start after the last source.
        if (next >= items.size()) {
            next = 0;
        }
        ConfigItem item = items.get(next);
        item.loadCount++;
        repeat++;
        // For example "a:3:2,b:4:1" hands out a, a, b, a, a, b and so on.
        if (repeat >= item.priority) {
            repeat = 0;
            next++;
        }
        return item;
    }
}
