package com.welrera.ads;

/**
 * Utility class for text concatenation.
 */
public final class TextJoin {

    /**
     * Concatenates an integer with a string.
     *
     * @param number The integer part.
     * @param text   The string part.
     * @return The combined string.
     */
    public static String join(int number, String text) {
        return number + text;
    }
}
