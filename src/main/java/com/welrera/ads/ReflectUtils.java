/*
 * Holds one shared debug flag, off unless some caller sets it.
 */
package com.welrera.ads;

public final class ReflectUtils {
    public static boolean DEBUG = false;
}
