package com.bytedance.adsdk.lottie.z.z;

import com.welrera.ads.AdTaskQueue;
import com.welrera.ads.LayerEffect;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the animation SDK's layer model: its shape items (Ϳ) and the effects a layer may
 * carry (ތ, ދ), unset unless the layer has them.
 */
public class ci {
    public final List<Object> Ϳ = new ArrayList<>();
    public LayerEffect ތ;
    public AdTaskQueue ދ;
}
