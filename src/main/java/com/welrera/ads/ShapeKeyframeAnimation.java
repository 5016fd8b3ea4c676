package com.welrera.ads;

import java.util.List;

/**
 * The shape animation for shape types other than 0 and 1; it keeps the type it was made for.
 */
public class ShapeKeyframeAnimation extends PathKeyframeAnimation {
    public final int shapeType;

    public ShapeKeyframeAnimation(List<? extends Keyframe<ShapeData>> keyframes, int shapeType) {
        super(keyframes);
        this.shapeType = shapeType;
    }
}
