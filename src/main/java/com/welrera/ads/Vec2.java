package com.welrera.ads;

/**
 * A pair of floats, such as a scale on x and y.
 */
public class Vec2 {
    public final float x;
    public final float y;

    public Vec2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
