/*
 * Lottie layer that wraps a single inner LayerContent built from a model named "__container". It
 * passes bounds and drawing on to that inner content. Two getters return this layer's own value
 * and fall back to the parent layer's value when it is unset.
 */
package com.welrera.ads;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.bytedance.adsdk.lottie.lb;
import com.bytedance.adsdk.lottie.z.z.ci;

import java.util.Collections;

/**
 * 多层容器
 */
public class ContainerLayer extends com.bytedance.adsdk.lottie.z.z.u528 {

    public final com.bytedance.adsdk.lottie.z.z.u37f parentLayer;
    public final LayerContent containerLayer;

    public ContainerLayer(lb drawable, ci layerModel,
            com.bytedance.adsdk.lottie.z.z.u37f parentLayer,
            com.bytedance.adsdk.lottie.u52a composition) {
        super(drawable, layerModel);
        this.parentLayer = parentLayer;
        // The inner model takes one field of layerModel. initialize gets empty lists, so the inner
        // content starts with no extra contents.
        LayerModel containerModel =
                new LayerModel("__container", layerModel.Ϳ, false);
        containerLayer = new LayerContent(drawable, this, containerModel, composition);
        containerLayer.initialize(Collections.emptyList(), Collections.emptyList());
    }

    @Override
    public LayerEffect Ԫ() {
        // The layer's own value wins; when it is null the parent's is used, so parentLayer must
        // not be null in that case.
        LayerEffect effect = this.ޅ.ތ;
        return effect != null ? effect : parentLayer.ޅ.ތ;
    }

    @Override
    public AdTaskQueue ֏() {
        AdTaskQueue value =
                this.ޅ.ދ;
        return value != null ? value : parentLayer.ޅ.ދ;
    }

    @Override
    public void ԫ(RectF rect, Matrix matrix, boolean applyParents) {
        // super fills rect first, then the inner content adjusts that same rect.
        super.ԫ(rect, matrix, applyParents);
        containerLayer.getBounds(rect, this.ރ, applyParents);
    }


    @Override
    public void ԭ(Canvas canvas, Matrix matrix, int alpha) {
        ހ(alpha);
        // Drawing is delegated to the inner content with the incoming matrix and alpha.
        containerLayer.draw(canvas, matrix, alpha);
    }
}
