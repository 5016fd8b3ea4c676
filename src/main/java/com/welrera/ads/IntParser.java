package com.welrera.ads;

public final class IntParser {

    /**
     * Parses a decimal int, giving the default for null, empty or malformed text.
     */
    public static int parseOrDefault(String text, int defaultValue) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }
}
