/*
 * Exposes keyframes, a static flag, and a factory for AnimationContent over K and A.
 */
package com.welrera.ads;

import java.util.List;

public interface KeyframeSource<K, A> {
    boolean isStatic();

    AnimationContent<K, A> createAnimation();

    List<Keyframe<K>> getKeyframes();

}
