package com.welrera.ads;

/**
 * role: an animatable float of a transform (scale, skew, trim) and an ad asset of ImageAssets;
 * only its type is used there.
 */
public class AdRequestParams {
}
