package com.welrera.ads;

import java.util.HashMap;

/**
 * Taps on the game screens, counted per grid cell ("x" + separator + "y" of the cell's corner).
 */
public final class ClickStats {
    public static final HashMap<String, Integer> clickCounts = new HashMap<>();
}
