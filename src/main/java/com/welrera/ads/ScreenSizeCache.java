/*
 * Holds a screen width and height as shared static fields, zero until set.
 */
package com.welrera.ads;

public final class ScreenSizeCache {
    public static int width;
    public static int height;
}
