package com.welrera.ads;

import java.util.List;

/**
 * A keyframe animation whose value has the keyframes' own type.
 */
public abstract class KeyframeAnimation<T> extends AnimationContent<T, T> {
    public KeyframeAnimation(List<? extends Keyframe2<T>> keyframes) {
        super(keyframes);
    }

    @Override
    public abstract T getValue(Keyframe2<T> keyframe, float keyframeProgress);
}
