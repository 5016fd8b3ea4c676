/*
 * Draws a keyframe's shape at a given progress. The start point and every curve's control points
 * and end point are blended between the start and end shapes. The result is built into one Path
 * that this object reuses.
 */
package com.welrera.ads;

import android.graphics.Path;
import android.graphics.PointF;

import com.bytedance.adsdk.lottie.z.u52a;

import java.util.List;

/**
 * Animates a shape: the keyframe's start and end shapes are blended point by point (when they
 * have the same number of curves) and drawn as a path.
 */
public class PathKeyframeAnimation extends AnimationContent<ShapeData, Path> {
    /**
     * Reset and returned on every call, so a caller must not keep it across calls.
     */
    public final Path path = new Path();

    public PathKeyframeAnimation(List<? extends Keyframe<ShapeData>> keyframes) {
        super(keyframes);
    }

    @Override
    public Path getValue(Keyframe<ShapeData> keyframe, float keyframeProgress) {
        ShapeData start = keyframe.startValue;
        ShapeData end = keyframe.endValue;
        // With no end shape, or a different curve count, the start shape is drawn unblended.
        if (end == null || end.curves.size() != start.curves.size()) {
            end = start;
        }
        path.reset();
        PointF vertex = lerp(start.vertex, end.vertex, keyframeProgress);
        path.moveTo(vertex.x, vertex.y);
        // Each curve adds one cubic segment: two blended control points, then the blended end
        // vertex.
        for (int i = 0; i < start.curves.size(); i++) {
            u52a from = start.curves.get(i);
            u52a to = end.curves.get(i);
            PointF cp1 = lerp(from.controlPoint1, to.controlPoint1, keyframeProgress);
            PointF cp2 = lerp(from.controlPoint2, to.controlPoint2, keyframeProgress);
            PointF point = lerp(from.vertex, to.vertex, keyframeProgress);
            path.cubicTo(cp1.x, cp1.y, cp2.x, cp2.y, point.x, point.y);
        }
        // Only the start shape decides whether the path is closed.
        if (start.closed) {
            path.close();
        }
        return path;
    }

    private static PointF lerp(PointF from, PointF to, float progress) {
        return new PointF(FloatMath.scaleAndShift(progress, 0f, to.x - from.x, from.x),
                FloatMath.scaleAndShift(progress, 0f, to.y - from.y, from.y));
    }
}
