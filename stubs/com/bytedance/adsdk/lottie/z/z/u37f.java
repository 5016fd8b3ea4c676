package com.bytedance.adsdk.lottie.z.z;

import com.bytedance.adsdk.lottie.lb;

/**
 * Stand-in for the animation SDK's composition layer, the parent whose effects a child layer
 * falls back on.
 */
public class u37f extends u528 {
    public u37f(lb drawable, ci layerModel) {
        super(drawable, layerModel);
    }
}
