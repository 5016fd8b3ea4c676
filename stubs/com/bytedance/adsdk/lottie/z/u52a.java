package com.bytedance.adsdk.lottie.z;

import android.graphics.PointF;

/**
 * Stand-in for the animation SDK's cubic curve: two control points and the vertex it ends on.
 */
public class u52a {
    public final PointF controlPoint1;
    public final PointF controlPoint2;
    public final PointF vertex;

    public u52a(PointF controlPoint1, PointF controlPoint2, PointF vertex) {
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
        this.vertex = vertex;
    }
}
