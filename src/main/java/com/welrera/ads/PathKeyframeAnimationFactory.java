/*
 * Picks one of three keyframe animation classes from a stored shape type, giving each the
 * keyframes list passed to the base class.
 */
package com.welrera.ads;

import android.graphics.Path;

import java.util.List;

public class PathKeyframeAnimationFactory extends BaseKeyframeAnimation<ShapeData, Path> {
    public final int shapeType;


    public PathKeyframeAnimationFactory(List keyframes, int shapeType) {
        super(keyframes);
        this.shapeType = shapeType;
    }

    @Override
    public AnimationContent createAnimation() {

        // A type of 0 builds a PathKeyframeAnimation, 1 builds a ShapeKeyframes, and any other
        // value, such as 5, builds a ShapeKeyframeAnimation with a second argument of 1.
        switch (shapeType) {
            case 0:
                return createPathAnimation();
            case 1:
                return new ShapeKeyframes(keyframes);
            default:
                return new ShapeKeyframeAnimation(keyframes, 1);
        }
    }


    public PathKeyframeAnimation createPathAnimation() {
        return new PathKeyframeAnimation(keyframes);
    }

}
