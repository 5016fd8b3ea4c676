/*
 * Starts a builder holding the given text; a null start throws.
 */
package com.welrera.ads;

public final class StringBuilderFactory {
    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }
}
