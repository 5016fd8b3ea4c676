/*
 * Point animation built from two separate float animations, one for x and one for y. setProgress
 * moves both to the same progress, caches the combined point and then notifies the listeners.
 * Reading the value returns that cached point whatever progress is passed in.
 */
package com.welrera.ads;

import android.graphics.PointF;

import java.util.Collections;

/**
 * 位置动画实现
 */
public class PointAnimation extends AnimationContent {

    public final AnimationContent<Float, Float> xAnimation;
    public final AnimationContent<Float, Float> yAnimation;
    public final PointF currentPoint = new PointF();
    public final PointF tempPoint = new PointF();

    public PointAnimation(AnimationContent<Float, Float> xAnimation,
            AnimationContent<Float, Float> yAnimation) {
        // The keyframe list is empty because the values come from the two child animations.
        super(Collections.emptyList());
        this.xAnimation = xAnimation;
        this.yAnimation = yAnimation;
        setProgress(progress);
    }

    @Override
    public Object getValue(Keyframe keyFrame, float time) {
        return getValue(time);
    }

    @Override
    public void setProgress(float progress) {
        xAnimation.setProgress(progress);
        yAnimation.setProgress(progress);
        // currentPoint is updated before listeners are notified, so a listener reading the value
        // sees the new point.
        currentPoint.set(xAnimation.getValue(), yAnimation.getValue());
        for (int i = 0; i < listeners.size(); i++) {
            ((AnimationListener) listeners.get(i)).onValueChanged();
        }
    }

    @Override
    public Object getValue() {
        return getValue(0.0F);
    }

    /**
     * The same tempPoint object, copied from currentPoint, is returned on every call. A caller
     * that keeps it will see it change on later calls.
     */
    public PointF getValue(float progress) {
        tempPoint.set(currentPoint.x, 0);
        tempPoint.set(tempPoint.x, currentPoint.y);
        return tempPoint;
    }
}
