/*
 * Linear remap base + (value - offset) * scale; for example (5, 1, 2, 10) gives 18.
 */
package com.welrera.ads;

public final class FloatMath {
    public static float scaleAndShift(float value, float offset, float scale, float base) {
        return base + ((value - offset) * scale);
    }
}
