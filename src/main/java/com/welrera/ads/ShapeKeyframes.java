/*
 * Keyframe animation without interpolation: it gives a keyframe's start value until progress is
 * exactly 1 and an end value exists, then it gives the end value.
 */
package com.welrera.ads;

import com.bytedance.adsdk.lottie.z.f_2;

import java.util.List;

/**
 * 关键帧动画
 */
public class ShapeKeyframes extends KeyframeAnimation {

    public ShapeKeyframes(List keyframes) {
        super(keyframes);
    }

    @Override
    public Object getValue(Keyframe keyFrame, float progress) {
        if (progress == 1 && keyFrame.endValue != null) {
            return (f_2) keyFrame.endValue;
        } else {
            return (f_2) keyFrame.startValue;
        }
    }
}
