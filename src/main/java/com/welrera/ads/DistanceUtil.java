/*
 * Scales dp by the screen density and rounds it; at density 2.0, 10.3 dp becomes 21 px.
 */
package com.welrera.ads;

import android.content.Context;

public final class DistanceUtil {

    /** Density-independent pixels to pixels, rounded. */
    public static int toPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
