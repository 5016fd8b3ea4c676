package com.bytedance.adsdk.lottie;

/**
 * Stand-in for the animation SDK's composition: only passed along as a type here.
 */
public class u52a {
}
