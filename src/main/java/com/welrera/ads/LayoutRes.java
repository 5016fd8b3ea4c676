/*
 * Integer resource IDs. The two set in the static block are not compile-time constants, so callers
 * read them at run time instead of inlining them.
 */
package com.welrera.ads;

public final class LayoutRes {
    public static final int activity_webview;
    public static final int lem_b = 2131362022;
    public static final int lem_i = 2131362023;
    public static final int lem_icon = 2131362024;
    public static final int vivo_activity_splash;

    static {
        activity_webview = 2131361823;
        vivo_activity_splash = 2131362052;
    }
}
