/*
 * Appends the URL built from base to the caller's builder, changing it, and returns its full
 * contents.
 */
package com.welrera.ads;

import nzx.fxpyr.commonsdk.debug.UMLogUtils;

public final class UrlHelper {

    public static String appendUrl(String base, StringBuilder url) {
        url.append(UMLogUtils.makeUrl(base));
        return url.toString();
    }

}
