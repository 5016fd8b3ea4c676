package com.welrera.ads;

import java.util.List;

/**
 * A keyframe animation whose value has the keyframes' own type.
 */
public abstract class KeyframeAnimation<T> extends AnimationContent<T, T> {
    public KeyframeAnimation(List<? extends Keyframe<T>> keyframes) {
        super(keyframes);
    }

    @Override
    public abstract T getValue(Keyframe<T> keyframe, float keyframeProgress);
}
