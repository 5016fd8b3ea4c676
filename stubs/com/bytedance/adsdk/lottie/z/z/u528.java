package com.bytedance.adsdk.lottie.z.z;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.bytedance.adsdk.lottie.lb;
import com.welrera.ads.AdTaskQueue;
import com.welrera.ads.AnimationContent;
import com.welrera.ads.LayerEffect;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the animation SDK's base layer: its model (ޅ), bounds matrix (ރ), the
 * animations it drives (ނ adds one), the effects of its model (Ԫ, ֏), bounds (ԫ), drawing (ԭ) and
 * the alpha it was last drawn with (ހ).
 */
public class u528 {
    public final ci ޅ;
    public final Matrix ރ = new Matrix();
    public final List<AnimationContent<?, ?>> animations = new ArrayList<>();
    public int alpha = 255;

    public u528(lb drawable, ci layerModel) {
        ޅ = layerModel;
    }

    public void ނ(AnimationContent<?, ?> animation) {
        if (animation != null) {
            animations.add(animation);
        }
    }

    public LayerEffect Ԫ() {
        return ޅ.ތ;
    }

    public AdTaskQueue ֏() {
        return ޅ.ދ;
    }

    public void ԫ(RectF rect, Matrix matrix, boolean applyParents) {
        rect.set(0, 0, 0, 0);
        ރ.set(matrix);
    }

    public void ԭ(Canvas canvas, Matrix matrix, int alpha) {
        ހ(alpha);
    }

    public void ހ(int alpha) {
        this.alpha = alpha;
    }
}
