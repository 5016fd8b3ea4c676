package com.welrera.ads;

import android.graphics.Color;

public final class ColorParser {

    /** "#RRGGBB" or "#AARRGGBB" (and Color's names); anything else is transparent. */
    public static int parse(String value) {
        try {
            return Color.parseColor(value.trim());
        } catch (RuntimeException e) {
            return Color.TRANSPARENT;
        }
    }
}
