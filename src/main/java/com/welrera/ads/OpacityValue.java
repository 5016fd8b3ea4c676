package com.welrera.ads;

/**
 * The animatable opacity of a transform (only its type is used).
 */
public class OpacityValue {
}
