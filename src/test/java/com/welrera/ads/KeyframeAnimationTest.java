/*
 * Checks keyframe interpolation through setProgress and getValue. A point animation combines
 * separate x and y keyframe lists and notifies its listeners on every progress change. Held
 * keyframes switch value only at keyframe boundaries, never blending between start and end.
 * Progress past 1 is checked to land on the final values.
 */
package com.welrera.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.PointF;

import com.bytedance.adsdk.lottie.z.f.oe;
import com.bytedance.adsdk.lottie.z.f_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class KeyframeAnimationTest {
    private int changes;

    @Test
    public void keyframedPointFollowsProgressAndTellsItsListeners() {
        // x runs from 0 to 100 over progress 0–0.5, then from 100 to 300 over 0.5–1; y runs from
        // 10 to 20 over the whole range.
        oe.FloatValue x = new oe.FloatValue(Arrays.asList(
                new Keyframe<>(0f, 100f, 0f, 0.5f), new Keyframe<>(100f, 300f, 0.5f, 1f)));
        oe.FloatValue y = new oe.FloatValue(Collections.singletonList(new Keyframe<>(10f, 20f, 0f, 1f)));
        PointAnimation point = new PointAnimation(x.u(), y.u());
        point.listeners.add((AnimationContent.AnimationListener) () -> changes++);

        point.setProgress(0.25f);
        PointF value = (PointF) point.getValue();
        // At 0.25, x is halfway through its first keyframe (50), and y is a quarter of the way
        // from 10 to 20 (12.5).
        assertEquals(50f, value.x, 0.001f);
        assertEquals(12.5f, value.y, 0.001f);
        assertEquals(1, changes);

        point.setProgress(0.75f);
        // At 0.75, x is halfway from 100 to 300 (200). Progress 2 gives the final values, 300 and
        // 20.
        assertEquals(200f, ((PointF) point.getValue()).x, 0.001f);
        point.setProgress(2f);
        assertEquals(300f, ((PointF) point.getValue()).x, 0.001f);
        assertEquals(20f, ((PointF) point.getValue()).y, 0.001f);
        // Each of the three setProgress calls notified the listener once.
        assertEquals(3, changes);
    }

    @Test
    public void heldKeyframeJumpsToItsEndOnlyAtTheEnd() {
        f_2 first = new f_2();
        f_2 second = new f_2();
        f_2 last = new f_2();
        PathKeyframeAnimationFactory factory = new PathKeyframeAnimationFactory(Arrays.asList(
                new Keyframe<>(first, second, 0f, 0.5f), new Keyframe<>(last, null, 0.5f, 1f)), 1);
        // No blending happens: at 0.4 the first keyframe's start value is returned, and from 0.5
        // on, the second keyframe's start value last.
        AnimationContent<?, ?> held = factory.createAnimation();
        held.setProgress(0.4f);
        assertSame(first, held.getValue());
        held.setProgress(0.5f);
        assertSame(last, held.getValue());
        held.setProgress(1f);
        assertSame(last, held.getValue());

        ShapeKeyframes single = new ShapeKeyframes(Collections.singletonList(new Keyframe<>(first, second, 0f, 1f)));
        // A single keyframe returns its start value until progress reaches 1, and only then its
        // end value second.
        single.setProgress(0.99f);
        assertSame(first, single.getValue());
        single.setProgress(1f);
        assertSame(second, single.getValue());
    }
}
