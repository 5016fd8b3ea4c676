/*
 * Appends the exception's message to the caller's builder, which is changed in place, then logs
 * the builder's full text as an error under the tag.
 */
package com.welrera.ads;

import com.tencent.mm.opensdk.utils.Log;

/**
 * 错误日志记录器
 */
public final class ErrorLogger {

    /**
     * 记录错误日志
     */
    public static void logError(Exception e, StringBuilder sb, String tag) {
        sb.append(e.getMessage());
        Log.e(tag, sb.toString());
    }
}
