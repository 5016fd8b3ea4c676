package com.welrera.ads;

/**
 * an animatable float of a transform (scale, skew, trim) and an ad asset of ImageAssets;
 * only its type is used there.
 */
public class AdRequestParams {
}
