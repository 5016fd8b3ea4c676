/*
 * Adds an initial value to a string's hashCode and scales it: "a" (97), initial 3, multiplier 31
 * gives 3100.
 */
package com.welrera.ads;

public final class HashUtil {

    public static int hashMix(String str, int initial, int multiplier) {
        return (str.hashCode() + initial) * multiplier;
    }
}
