/*
 * Builds a fresh HashMap from two key-value pairs.
 */
package com.welrera.ads;

import java.util.HashMap;

public final class MapHelper {
    public static HashMap pairsToMap(String key1, String value1, String key2, String value2) {
        final HashMap map = new HashMap<>();
        map.put(key1, value1);
        // If key2 equals key1, this overwrites value1 and leaves one entry.
        map.put(key2, value2);
        return map;
    }
}
