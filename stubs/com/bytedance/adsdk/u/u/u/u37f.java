package com.bytedance.adsdk.u.u.u;

/**
 * Stand-in for the animated-image SDK's PNG chunk: the base of typed chunks and the packing of a
 * four-letter chunk type into an int (first letter in the high byte).
 */
public class u37f {
    public static int Ϳ(String fourCC) {
        return (fourCC.charAt(0) & 0xff) << 24 | (fourCC.charAt(1) & 0xff) << 16
                | (fourCC.charAt(2) & 0xff) << 8 | (fourCC.charAt(3) & 0xff);
    }
}
