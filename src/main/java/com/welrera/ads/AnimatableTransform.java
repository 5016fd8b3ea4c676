/*
 * Groups a layer's transform properties (anchor point, position, rotation, scale, opacity, skew,
 * skew angle, trim start and trim end) into one immutable object that acts as Content. The
 * no-argument constructor hands null for all nine to the full constructor. toContent returns null
 * for every input, so these values are only read from the fields.
 */
package com.welrera.ads;

import android.graphics.PointF;

import com.bytedance.adsdk.lottie.lb;

/**
 * Transform layer properties
 */
public class AnimatableTransform implements Content {
    /**
     * Each field is final and set once in the constructor; a missing property stays null and gets
     * no default, so readers must check for null.
     */
    public final AnchorValue anchorPoint;
    public final KeyframeSource<PointF, PointF> position;
    public final PathKeyframeAnimationFactory rotation;
    public final AdRequestParams scale;
    public final OpacityValue opacity;

    public final AdRequestParams skew;
    public final AdRequestParams skewAngle;

    public final AdRequestParams trimStart;
    public final AdRequestParams trimEnd;

    public AnimatableTransform() {
        this(null, null, null, null, null, null, null, null, null);
    }

    public AnimatableTransform(AnchorValue anchorPoint,
                               KeyframeSource<PointF, PointF> position,
                               PathKeyframeAnimationFactory rotation, AdRequestParams scale, OpacityValue opacity, AdRequestParams skew, AdRequestParams skewAngle, AdRequestParams trimStart, AdRequestParams trimEnd) {
        this.anchorPoint = anchorPoint;
        this.position = position;
        this.rotation = rotation;
        this.scale = scale;
        this.opacity = opacity;
        this.skew = skew;
        this.skewAngle = skewAngle;
        this.trimStart = trimStart;
        this.trimEnd = trimEnd;
    }

    /**
     * Ignores all three arguments and always yields null, so this transform produces no content
     * node.
     */
    @Override
    public NodeTraversable toContent(lb lottieDrawable, com.bytedance.adsdk.lottie.u52a composition, com.bytedance.adsdk.lottie.z.z.u528 layer) {
        return null;
    }
}
