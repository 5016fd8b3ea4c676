/*
 * Holds named integer constants for colors, which other code reads through static fields.
 */
package com.welrera.ads;

public final class ColorRes {
    public static final int colorAccent = 2131034190;
    public static final int colorBlack = 2131034191;
    public static final int colorBlue;
    public static final int colorGray = 2131034193;
    public static final int colorOrange = 2131034194;
    public static final int colorPrimary = 2131034195;
    public static final int colorPrimaryDark = 2131034196;
    public static final int colorWhite = 2131034197;

    static {
        // Assigned here rather than inline, so colorBlue is not a compile-time constant and
        // callers read it at run time.
        colorBlue = 2131034192;
    }
}
