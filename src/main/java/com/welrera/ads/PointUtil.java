/*
 * Sums two points component by component into a new point; neither input changes.
 */
package com.welrera.ads;

import android.graphics.PointF;

public final class PointUtil {
    public static PointF add(PointF a, PointF b) {
        return new PointF(a.x + b.x, a.y + b.y);
    }
}
