/*
 * Holds one mutable static code, which is zero until something assigns it.
 */
package com.welrera.ads;

public final class ErrorCodes {
    public static int defaultCode;
}
