package com.bytedance.adsdk.u.u.u;

/**
 * Stand-in for the animated-image SDK's decoder state: two counters and a flag that a reset puts
 * back to 0, -1 and false.
 */
public class dr {
    public int ԫ;
    public int Ԫ;
    public boolean ޅ;
}
