package com.welrera.ads;

import com.bytedance.adsdk.lottie.lb;

/**
 * A shape model item that turns into the content of a layer (or into none).
 */
public interface Content {
    NodeTraversable toContent(lb drawable, com.bytedance.adsdk.lottie.u52a composition,
            com.bytedance.adsdk.lottie.z.z.u528 layer);
}
