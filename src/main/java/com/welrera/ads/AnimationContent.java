/*
 * Base of keyframe-driven values: setProgress stores a progress and notifies each listener, which
 * then reads getValue. getValue picks the keyframe under that progress and hands the subclass a
 * 0..1 fraction within it to interpolate.
 */
package com.welrera.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * A running keyframe animation: the keyframe under the current progress gives the value, and
 * every progress change is told to the listeners.
 */
public abstract class AnimationContent<K, A> {
    public interface AnimationListener {
        void onValueChanged();
    }

    public final List<? extends Keyframe<K>> keyframes;
    public final List<AnimationListener> listeners = new ArrayList<>();
    public float progress;

    public AnimationContent(List<? extends Keyframe<K>> keyframes) {
        this.keyframes = keyframes;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    public A getValue() {
        if (keyframes.isEmpty()) {
            return null;
        }
        Keyframe<K> keyframe = keyframes.get(0);
        // Walks to the last keyframe whose startProgress is at or below progress, so keyframes
        // must be sorted by start; with starts 0, 0.5 and 0.8, progress 0.6 picks the second.
        for (int i = 1; i < keyframes.size() && keyframes.get(i).startProgress <= progress; i++) {
            keyframe = keyframes.get(i);
        }
        float span = keyframe.endProgress - keyframe.startProgress;
        // A zero-length keyframe jumps: 0 before its start, otherwise 1. Else start 0.5, end 0.8
        // and progress 0.6 give 0.1/0.3 ≈ 0.33; the clamp keeps progress past the end within 0..1.
        float local = span <= 0 ? (progress < keyframe.startProgress ? 0f : 1f)
                : (progress - keyframe.startProgress) / span;
        return getValue(keyframe, Math.max(0f, Math.min(1f, local)));
    }

    public abstract A getValue(Keyframe<K> keyframe, float keyframeProgress);
}
