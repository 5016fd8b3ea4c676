/*
 * Trims an Android Path in place to a fraction of its length, driven by three animated values, and
 * relays their changes. The constructor subscribes this object to start, end and offset, so a
 * change in any of them calls onValueChanged, which fans out in order to every registered
 * listener; trim reads the current values on each call.
 */
package com.welrera.ads;

import android.graphics.Path;
import android.graphics.PathMeasure;

import com.bytedance.adsdk.lottie.z.f.t;

import java.util.ArrayList;
import java.util.List;

/**
 * A trim path: keeps the stretch of a path from start to end (percent of its length), shifted by
 * offset (degrees, 360 is one full turn), wrapping over the path's start. Changes of its values
 * are passed on to its listeners.
 */
public class TrimPathContent implements NodeTraversable, AnimationContent.AnimationListener {
    public final List<AnimationContent.AnimationListener> listeners = new ArrayList<>();
    public final t.u type;
    public final AnimationContent<?, Float> start;
    public final AnimationContent<?, Float> end;
    public final AnimationContent<?, Float> offset;

    public TrimPathContent(t.u type, AnimationContent<?, Float> start,
            AnimationContent<?, Float> end, AnimationContent<?, Float> offset) {
        this.type = type;
        this.start = start;
        this.end = end;
        this.offset = offset;
        start.listeners.add(this);
        end.listeners.add(this);
        offset.listeners.add(this);
    }

    public t.u getType() {
        return type;
    }

    @Override
    public void onValueChanged() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    @Override
    public void collect(List<NodeTraversable> contentsBefore, List<NodeTraversable> contentsAfter) {
    }

    public void trim(Path path) {
        // Percent becomes a fraction, so 20 is 0.2; the kept amount is the absolute difference, so
        // start and end may come in either order.
        float startValue = start.getValue() / 100f;
        float endValue = end.getValue() / 100f;
        float kept = Math.abs(endValue - startValue);
        // A full-length or longer span leaves the path untouched, and an empty span clears it.
        if (kept >= 1f) {
            return;
        }
        if (kept == 0f) {
            path.reset();
            return;
        }
        PathMeasure measure = new PathMeasure(path, false);
        float length = measure.getLength();
        float from = Math.min(startValue, endValue) + offset.getValue() / 360f;
        // Example: start 70, end 100 and offset 36 give from = 0.7 + 0.1 = 0.8; floor wraps a
        // value of 1 or more back into 0 to 1, so 1.1 becomes 0.1.
        from -= (float) Math.floor(from);
        float to = from + kept;
        Path trimmed = new Path();
        measure.getSegment(from * length, Math.min(to, 1f) * length, trimmed, true);
        // With from 0.8 and kept 0.3, to is 1.1: the first segment covers 0.8 to 1.0, and this one
        // appends 0 to 0.1 from the path's start.
        if (to > 1f) {
            measure.getSegment(0f, (to - 1f) * length, trimmed, true);
        }
        path.set(trimmed);
    }
}
