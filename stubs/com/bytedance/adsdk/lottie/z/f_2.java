package com.bytedance.adsdk.lottie.z;

/**
 * Stand-in for the animation SDK's held keyframe value (text document data): only a type here.
 */
public class f_2 {
}
