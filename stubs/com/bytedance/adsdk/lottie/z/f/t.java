package com.bytedance.adsdk.lottie.z.f;

/**
 * Stand-in for the animation SDK's trim-path model: only its kinds are used here.
 */
public class t {
    public enum u {
        SIMULTANEOUSLY, INDIVIDUALLY
    }
}
