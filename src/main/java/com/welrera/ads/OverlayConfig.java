/*
 * Holds a process-wide mutable int level, starting at 0.
 */
package com.welrera.ads;

public final class OverlayConfig {
    public static int level = 0;
}
