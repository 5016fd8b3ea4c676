/*
 * Builds an Android Path for a polygon or star from animated values: point count, position,
 * rotation, inner and outer radius, and inner and outer roundness. The constructor hands each
 * animation to the layer and subscribes to it, so any value change clears pathValid and asks the
 * drawable to redraw. getPath rebuilds the path lazily, only when it is invalid. It draws the
 * shape around the origin, offsets it by position, then applies the trim paths gathered by
 * collect. Outer radius and outer roundness exist only for the STAR type and are null for
 * polygons.
 */
package com.welrera.ads;

import android.graphics.Path;
import android.graphics.PointF;

import com.bytedance.adsdk.lottie.lb;
import com.bytedance.adsdk.lottie.z.f.oe;
import com.bytedance.adsdk.lottie.z.f.t;
import com.bytedance.adsdk.lottie.z.z.u528;

import java.util.List;

/**
 * PolystarShape 解析的 ShapeContent。
 * 从旋转角度开始，按顶点之间的角度依次放置各个顶点，使用 sin 和 cosine 结合半径计算每个点的 x，y。
 * 没有圆度时用直线连接各点，否则用 cubic 曲线连接上一点和当前点。
 */
public class PolystarContent implements AnimationContent.AnimationListener, NodeTraversable, PathProvider {
    /**
     * The same Path instance is reset and refilled on each rebuild, so callers hold a reference
     * that changes under them.
     */
    public final Path path = new Path();
    /**
     * Gathers the trim paths adopted in collect and applies them to the finished path.
     */
    public final AnchorValue trimPath = new AnchorValue();

    public final lb lottieDrawable;
    public final oe.u type;
    public final boolean hidden;
    public final boolean reversed;
    public final AnimationContent<?, Float> points;
    public final AnimationContent<?, PointF> position;
    public final AnimationContent<?, Float> rotation;
    public final AnimationContent<?, Float> innerRadius;
    public final AnimationContent<?, Float> outerRadius;
    public final AnimationContent<?, Float> innerRoundness;
    public final AnimationContent<?, Float> outerRoundness;

    /**
     * Cache flag: true while path matches the current animation values, and cleared by
     * onValueChanged.
     */
    public boolean pathValid;

    public PolystarContent(lb lottieDrawable, u528 layer, oe polygonShape) {
        this.lottieDrawable = lottieDrawable;

        type = polygonShape.getType();
        hidden = polygonShape.֏;
        reversed = polygonShape.ؠ;

        points = polygonShape.ԩ.u();
        position = polygonShape.Ԫ.u();
        rotation = polygonShape.ԫ.u();
        innerRadius = polygonShape.ԭ.u();
        innerRoundness = polygonShape.ԯ.u();
        // Only stars read outer values, so polygons leave these fields null and must skip them in
        // every later step.
        if (type == oe.u.STAR) {
            outerRadius = polygonShape.Ԭ.u();
            outerRoundness = polygonShape.Ԯ.u();
        } else {
            outerRadius = null;
            outerRoundness = null;
        }
        // Each animation is passed to the layer's ނ method, and the null outer animations are left
        // out for polygons.
        layer.ނ(points);
        layer.ނ(position);
        layer.ނ(rotation);
        layer.ނ(innerRadius);
        layer.ނ(innerRoundness);
        if (type == oe.u.STAR) {
            layer.ނ(outerRadius);
            layer.ނ(outerRoundness);
        }

        // Subscribing makes any of these animations call onValueChanged when its value moves.
        points.listeners.add(this);
        position.listeners.add(this);
        rotation.listeners.add(this);
        innerRadius.listeners.add(this);
        innerRoundness.listeners.add(this);
        if (type == oe.u.STAR) {
            outerRadius.listeners.add(this);
            outerRoundness.listeners.add(this);
        }
    }

    @Override
    public void onValueChanged() {
        // Marks the cached path stale and requests a redraw, so the next getPath rebuilds it.
        pathValid = false;
        lottieDrawable.invalidateSelf();
    }

    @Override
    public void collect(List<NodeTraversable> contentsBefore, List<NodeTraversable> contentsAfter) {
        // Only SIMULTANEOUSLY trim paths from the contents before this one are adopted, and the
        // shape listens to each so that trim changes also invalidate the path.
        for (int i = 0; i < contentsBefore.size(); i++) {
            NodeTraversable content = contentsBefore.get(i);
            if (content instanceof TrimPathContent) {
                TrimPathContent trimPath = (TrimPathContent) content;
                if (trimPath.getType() == t.u.SIMULTANEOUSLY) {
                    this.trimPath.groups.add(trimPath);
                    trimPath.listeners.add(this);
                }
            }
        }
    }

    @Override
    public Path getPath() {
        // Returns the cached path untouched until some animation or trim change has cleared
        // pathValid.
        if (pathValid) {
            return path;
        }
        path.reset();

        // A hidden shape yields an empty path that is still marked valid, so it is not rebuilt
        // until a value changes.
        if (hidden) {
            pathValid = true;
            return path;
        }

        switch (type) {
            case STAR:
                createStarPath();
                break;
            case POLYGON:
                createPolygonPath();
                break;
        }

        path.close();

        // Trim is applied after closing, so it works on the complete outline.
        trimPath.apply(path);

        pathValid = true;
        return path;
    }

    private void createStarPath() {
        // The point count may be fractional, for example 5.5, which draws five full points and a
        // partial sixth.
        float points = this.points.getValue().floatValue();

        double rotationValue = this.rotation == null ? 0.0 : this.rotation.getValue();
        // Subtracting 90 degrees puts the first vertex straight up, because sin(-90°) = -1 and
        // Android's y axis grows downward.
        double rotationRadians = Math.toRadians(rotationValue - 90);
        // 顶点数向上取整，不足一个的部分也按一个顶点处理
        double ceil = Math.ceil(points);

        // Five points give 72 degrees between outer vertices and 36 degrees from an outer vertex
        // to the next inner one.
        float anglePerPoint = (float) ((2f * Math.PI) / points);
        // Reversed winds the vertices the other way round the centre.
        if (reversed) {
            anglePerPoint *= -1f;
        }
        float halfAnglePerPoint = anglePerPoint / 2f;
        // Keeps only the fraction, for example 5.5 gives 0.5 and 5.0 gives 0.
        float partialPointAmount = (float) (points - (int) points);
        boolean hasPartialPoint = false;
        if (partialPointAmount != 0) {
            // For 5.5 points the step is about 65.45 degrees and the half step about 32.73
            // degrees, so the start turns by a further 0.5 × 32.73 ≈ 16.36 degrees.
            rotationRadians += (float) ((1 - partialPointAmount) * halfAnglePerPoint);
        }

        float outerRadius = this.outerRadius.getValue();
        float innerRadius = this.innerRadius.getValue();

        // Roundness is a percentage, so 50 becomes 0.5.
        float outerRoundedness = this.outerRoundness == null ? 0f : this.outerRoundness.getValue() / 100f;
        float innerRoundedness = this.innerRoundness == null ? 0f : this.innerRoundness.getValue() / 100f;

        float endX = 0f;
        float endY = 0f;
        float partialPointRadius = 0f;
        if (partialPointAmount != 0) {
            // The start radius is interpolated between outer and inner: with outer 100, inner 50
            // and fraction 0.5, it is (50 − 100) × 0.5 + 100 = 75.
            partialPointRadius = (innerRadius - outerRadius) * partialPointAmount + outerRadius;
            endX = (float) (partialPointRadius * Math.cos(rotationRadians));
            endY = (float) (partialPointRadius * Math.sin(rotationRadians));
            path.moveTo(endX, endY);
            rotationRadians += anglePerPoint * partialPointAmount / 2f;
            hasPartialPoint = true;
        } else {
            // Without a partial point, drawing starts at an inner vertex and moves half a step on
            // to the first outer vertex.
            endX = (float) (innerRadius * Math.cos(rotationRadians));
            endY = (float) (innerRadius * Math.sin(rotationRadians));
            path.moveTo(endX, endY);
            rotationRadians += halfAnglePerPoint;
        }

        // Loop through the outer and inner vertices of the star and add them to the path
        boolean innerVertex = false;
        float previousX = endX;
        float previousY = endY;
        // Draws ceil × 2 vertices, outer first, then alternating, for example 10 for 5 points and
        // 12 for 5.5 points.
        for (int i = 0; i < ceil * 2; i++) {
            float radius = innerVertex ? innerRadius : outerRadius;
            float dTheta = halfAnglePerPoint;
            // The second-to-last vertex advances only by the shortened partial angle, and the last
            // vertex gets the same interpolated radius as the starting point.
            if (partialPointRadius != 0 && i == ceil * 2 - 2) {
                dTheta = anglePerPoint * partialPointAmount / 2f;
            }
            if (partialPointRadius != 0 && i == ceil * 2 - 1) {
                radius = partialPointRadius;
            }

            // Each vertex lies at its radius along the current angle from the origin.
            endX = (float) (radius * Math.cos(rotationRadians));
            endY = (float) (radius * Math.sin(rotationRadians));
            //圆角为0的情况 默认是0
            if (innerRoundedness == 0 && outerRoundedness == 0) {
                // With no roundness, each edge is a straight segment.
                path.lineTo(endX, endY);
            } else {
                // Calculate the tangential angle of a line going from the previous vertex to this vertex of the star.
                //Math.atan2返回的结果就是弧度
                float cp1Theta = (float) (Math.atan2(previousY, previousX) - Math.PI / 2f);
                // Subtracting 90 degrees turns the radial direction into the circle's tangent at
                // that vertex; for example, a vertex at angle 0 gets a tangent at −90 degrees.
                float cp1Dx = (float) Math.cos(cp1Theta);
                float cp1Dy = (float) Math.sin(cp1Theta);
                float cp2Theta = (float) (Math.atan2(endY, endX) - Math.PI / 2f);
                float cp2Dx = (float) Math.cos(cp2Theta);
                float cp2Dy = (float) Math.sin(cp2Theta);

                // innerVertex means the previous vertex was outer, so the roundness of each control
                // point follows its own vertex.
                float cp1Roundedness = innerVertex ? outerRoundedness : innerRoundedness;
                float cp2Roundedness = innerVertex ? innerRoundedness : outerRoundedness;

                float cp1Radius = innerVertex ? outerRadius : innerRadius;
                float cp2Radius = innerVertex ? innerRadius : outerRadius;

                // Arm length is radius × roundness × 0.47829, so radius 100 at roundness 0.5 gives
                // an arm of about 23.9.
                float cp1x = cp1Radius * cp1Roundedness * STAR_MAGIC_NUMBER * cp1Dx;
                float cp1y = cp1Radius * cp1Roundedness * STAR_MAGIC_NUMBER * cp1Dy;
                float cp2x = cp2Radius * cp2Roundedness * STAR_MAGIC_NUMBER * cp2Dx;
                float cp2y = cp2Radius * cp2Roundedness * STAR_MAGIC_NUMBER * cp2Dy;

                // With a partial point, the first and last arms shrink by the fraction, keeping
                // the short point's curves in proportion.
                if (hasPartialPoint) {
                    if (i == 0) {
                        cp1x *= partialPointAmount;
                        cp1y *= partialPointAmount;
                    } else if (i == ceil * 2 - 1) {
                        cp2x *= partialPointAmount;
                        cp2y *= partialPointAmount;
                    }
                }

                // The first arm pulls back from the previous vertex and the second arm reaches
                // forward from the new vertex, both along the tangents.
                path.cubicTo(previousX - cp1x, previousY - cp1y,
                        endX + cp2x, endY + cp2y, endX, endY);
            }

            // Moves on to the next vertex, which alternates between outer and inner.
            rotationRadians += dTheta;
            innerVertex = !innerVertex;
            previousX = endX;
            previousY = endY;
        }

        // Vertices are computed around the origin, so the whole outline is shifted to the animated
        // position at the end.
        PointF position = this.position.getValue();
        path.offset(position.x, position.y);
        path.close();
    }

    /**
     * 多边形圆角控制点长度的系数。
     */
    private static final float POLYGON_MAGIC_NUMBER = 0.25f;

    /**
     * 星形圆角控制点长度的系数。
     */
    private static final float STAR_MAGIC_NUMBER = 0.47829f;

    private void createPolygonPath() {
        // Polygons round a fractional point count down, so 5.7 draws five sides.
        int points = (int) Math.floor(this.points.getValue());
        double currentAngle = Math.toRadians((this.rotation == null ? 0.0 : this.rotation.getValue()) - 90);
        // Five points give 72 degrees per side.
        double anglePerPoint = (float) (2f * Math.PI / points);
        // Polygons use only the inner radius and inner roundness, the only ones set for this type.
        float roundedness = innerRoundness.getValue() / 100f;
        float radius = this.innerRadius.getValue();
        float x = (float) (radius * Math.cos(currentAngle));
        float y = (float) (radius * Math.sin(currentAngle));
        path.moveTo(x, y); // This is the initial point.

        // The loop starts one step past the initial point, so with an integer count its last
        // vertex lands back on the start after a full turn.
        double angle = currentAngle + anglePerPoint;
        double ceil = Math.ceil(points);

        for (int i = 0; i < ceil; i++) {
            float previousX = x;
            float previousY = y;
            x = (float) (radius * Math.cos(angle));
            y = (float) (radius * Math.sin(angle));

            // Nonzero roundness bends each side into a cubic curve with tangent arms at both ends.
            if (roundedness != 0) {
                // Calculate the tangential angle of a line going from the previous vertex to this vertex of the star.
                // This assumes that the inner and outer roundness values are the same.
                double cp1Theta = (float) (Math.atan2(previousY, previousX) - Math.PI / 2f);
                float cp1Dx = (float) Math.cos(cp1Theta);
                float cp1Dy = (float) Math.sin(cp1Theta);

                double cp2Theta = (float) (Math.atan2(y, x) - Math.PI / 2f);
                float cp2Dx = (float) Math.cos(cp2Theta);
                float cp2Dy = (float) Math.sin(cp2Theta);

                // Arm length is radius × roundness × 0.25, so radius 100 at roundness 0.5 gives
                // 12.5.
                float cp1x = radius * roundedness * POLYGON_MAGIC_NUMBER * cp1Dx;
                float cp1y = radius * roundedness * POLYGON_MAGIC_NUMBER * cp1Dy;
                float cp2x = radius * roundedness * POLYGON_MAGIC_NUMBER * cp2Dx;
                float cp2y = radius * roundedness * POLYGON_MAGIC_NUMBER * cp2Dy;

                path.cubicTo(previousX - cp1x, previousY - cp1y,
                        x + cp2x, y + cp2y, x, y);
            } else {
                path.lineTo(x, y);
            }

            angle += anglePerPoint;
        }

        // As with stars, the outline is built at the origin and then shifted to the position.
        PointF position = this.position.getValue();
        path.offset(position.x, position.y);
        path.close();
    }

}
