package com.bytedance.adsdk.lottie;

import com.welrera.ads.LottieListener;
import com.welrera.ads.LottieResult;

import java.util.Collection;
import java.util.LinkedHashSet;

/**
 * Stand-in for the animation SDK's loading task: its success listeners (Ϳ), failure listeners (Ԩ)
 * and the result once it is known (Ԫ).
 */
public class u52c {
    public final Collection<LottieListener> Ϳ = new LinkedHashSet<>();
    public final Collection<LottieListener> Ԩ = new LinkedHashSet<>();
    public volatile LottieResult<?> Ԫ;
}
