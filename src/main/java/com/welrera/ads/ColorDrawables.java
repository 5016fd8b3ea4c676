/*
 * Builds a plain GradientDrawable filled with one solid color, suitable as a view background.
 */
package com.welrera.ads;

import android.graphics.drawable.GradientDrawable;

public final class ColorDrawables {

    public static GradientDrawable solidBackground(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        return drawable;
    }
}
