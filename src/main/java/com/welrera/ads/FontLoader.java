/*
 * Base font hook whose three-argument methods return null, so callers get no font path and no
 * Typeface unless a subclass overrides them.
 */
package com.welrera.ads;

import android.graphics.Typeface;

/**
 * 提供字体路径和 Typeface 的默认实现。
 */
public class FontLoader {
    /**
     * 默认不提供字体路径。
     */
    public String resolveFontPath(String fontFamily, String fontName, String fontStyle) {
        return null;
    }

    /**
     * 默认不提供 Typeface。
     */
    public Typeface loadTypeface(String family, String name, String style) {
        return null;
    }

    public String resolveFontPath(String family) {
        throw null;
    }

    public Typeface loadTypeface(String family) {
        throw null;
    }
}
