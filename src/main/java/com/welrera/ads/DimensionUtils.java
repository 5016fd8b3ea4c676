/*
 * Converts a dimension string to pixels. Values ending in px are taken as they are, and plain or
 * dp numbers are scaled by the display density.
 */
package com.welrera.ads;

import android.content.Context;

public final class DimensionUtils {

    /**
     * "12px" is taken as pixels; "12", "12dp" as density-independent pixels. Unreadable text is 0.
     */
    public static float toPixels(Context context, String value) {
        if (value == null) {
            return 0;
        }
        String text = value.trim();
        try {
            if (text.endsWith("px")) {
                // Example: " 12px " trims to "12px" and returns 12 with no scaling.
                return Float.parseFloat(text.substring(0, text.length() - 2));
            }
            if (text.endsWith("dp")) {
                text = text.substring(0, text.length() - 2);
            }
            // Example: "12dp" at density 2.0 returns 24. Another suffix, such as "12sp", fails to
            // parse and returns 0.
            return Float.parseFloat(text) * context.getResources().getDisplayMetrics().density;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
