package com.bytedance.adsdk.lottie.z.f;

import android.graphics.PointF;

import com.welrera.ads.AnimationContent;
import com.welrera.ads.FloatMath;
import com.welrera.ads.Keyframe;
import com.welrera.ads.KeyframeAnimation;
import com.welrera.ads.PointAnimation;

import java.util.List;

/**
 * Stand-in for the animation SDK's polystar shape model: its kind, hidden (֏) and reversed (ؠ)
 * flags and its animated values, each handing out a fresh animation through u(): points (ԩ),
 * position (Ԫ), rotation (ԫ), inner radius (ԭ), inner roundness (ԯ), outer radius (Ԭ) and
 * outer roundness (Ԯ).
 */
public class oe {
    public enum u {
        STAR, POLYGON
    }

    public final u type;
    public final boolean ֏;
    public final boolean ؠ;
    public final FloatValue ԩ;
    public final PointValue Ԫ;
    public final FloatValue ԫ;
    public final FloatValue ԭ;
    public final FloatValue ԯ;
    public final FloatValue Ԭ;
    public final FloatValue Ԯ;

    public oe(u type, boolean hidden, boolean reversed, FloatValue points, PointValue position,
            FloatValue rotation, FloatValue innerRadius, FloatValue innerRoundness,
            FloatValue outerRadius, FloatValue outerRoundness) {
        this.type = type;
        ֏ = hidden;
        ؠ = reversed;
        ԩ = points;
        Ԫ = position;
        ԫ = rotation;
        ԭ = innerRadius;
        ԯ = innerRoundness;
        Ԭ = outerRadius;
        Ԯ = outerRoundness;
    }

    public u getType() {
        return type;
    }

    /** A float value keyframed linearly; a keyframe without an end value holds its start. */
    public static class FloatValue {
        public final List<Keyframe<Float>> keyframes;

        public FloatValue(List<Keyframe<Float>> keyframes) {
            this.keyframes = keyframes;
        }

        public AnimationContent<Float, Float> u() {
            return new KeyframeAnimation<Float>(keyframes) {
                @Override
                public Float getValue(Keyframe<Float> keyframe, float progress) {
                    if (keyframe.endValue == null) {
                        return keyframe.startValue;
                    }
                    return FloatMath.scaleAndShift(progress, 0f,
                            keyframe.endValue - keyframe.startValue, keyframe.startValue);
                }
            };
        }
    }

    /** A point whose x and y are keyframed apart. */
    public static class PointValue {
        public final FloatValue x;
        public final FloatValue y;

        public PointValue(FloatValue x, FloatValue y) {
            this.x = x;
            this.y = y;
        }

        @SuppressWarnings("unchecked")
        public AnimationContent<?, PointF> u() {
            return new PointAnimation(x.u(), y.u());
        }
    }
}
