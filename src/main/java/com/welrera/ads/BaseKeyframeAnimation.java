package com.welrera.ads;

import java.util.List;

/**
 * An animatable value: its keyframes, from which it creates a running animation.
 */
public abstract class BaseKeyframeAnimation<V, O> implements KeyframeSource<V, O> {
    public final List<Keyframe<V>> keyframes;

    public BaseKeyframeAnimation(List<Keyframe<V>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public boolean isStatic() {
        return keyframes.isEmpty() || keyframes.size() == 1 && keyframes.get(0).endValue == null;
    }

    @Override
    public List<Keyframe<V>> getKeyframes() {
        return keyframes;
    }
}
