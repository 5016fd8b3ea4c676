package com.welrera.ads;

/**
 * Mutable pair of a count and a float value, with no validation on either field.
 */
public class Sample {
    public int count;
    public float value;
}
