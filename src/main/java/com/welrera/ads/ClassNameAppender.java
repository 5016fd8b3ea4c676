package com.welrera.ads;

public final class ClassNameAppender {

    /**
     * Appends the runtime class name of the given number followed by the given string.
     */
    public static String appendClassName(
            Number number,
            StringBuilder builder,
            String suffix
    ) {
        builder.append(number.getClass().getName());
        builder.append(suffix);
        return builder.toString();
    }
}
