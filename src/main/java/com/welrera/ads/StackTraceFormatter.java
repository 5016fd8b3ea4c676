/*
 * Renders a throwable's stack trace, its causes included, into a string; null gives an empty
 * string.
 */
package com.welrera.ads;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class StackTraceFormatter {

    public static String getStackTraceString(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
        printWriter.flush();
        return writer.toString();
    }
}
