package com.welrera.ads;

public final class HashUtil {

    public static int hashMix(String str, int initial, int multiplier) {
        int h = initial;
        h = str.hashCode() + h;
        h = h * multiplier;
        return h;
    }
}
