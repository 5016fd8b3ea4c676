/*
 * Holds a path's starting vertex, whether it is closed, and its list of curve segments, as built
 * by ShapeDataParser.
 */
package com.welrera.ads;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class ShapeData {
    public PointF vertex;
    public boolean closed;
    public final List<com.bytedance.adsdk.lottie.z.u52a> curves;

    public ShapeData(PointF vertex, boolean closed, List<com.bytedance.adsdk.lottie.z.u52a> curves) {
        this.vertex = vertex;
        this.closed = closed;
        // Copies the caller's list, so later changes to that list do not reach this shape.
        this.curves = new ArrayList<>(curves);
    }

    @Override
    public String toString() {
        final StringBuilder builder = StringBuilderFactory.create("ShapeData{numCurves=");
        builder.append(this.curves.size());
        // No separator is written before "closed=", so three curves on a closed shape print as
        // ShapeData{numCurves=3closed=true}.
        builder.append("closed=").append(this.closed);
        builder.append('}');
        return builder.toString();
    }

    public void setVertex(float x, float y) {
        if (vertex == null) {
            vertex = new PointF();
        }
        vertex.set(x, y);
    }

    /**
     * Leaves vertex null and closed false; setVertex creates the point on first use.
     */
    public ShapeData() {
        curves = new ArrayList<>();
    }
}
