/*
 * Appends the three strings to the builder in the order a, b, c; a null argument is appended as
 * the text null.
 */
package com.welrera.ads;

public final class StringUtils {
    public static void appendAll(StringBuilder builder, String a, String b, String c) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
    }
}
