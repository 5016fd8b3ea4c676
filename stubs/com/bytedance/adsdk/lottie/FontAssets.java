package com.bytedance.adsdk.lottie;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import com.welrera.ads.FontLoader;

/**
 * Stand-in for the animation SDK's font manager: takes the delegate's typeface, else the font
 * file at the delegate's path, else assets/fonts/<family>.ttf, and gives it the style named
 * ("Bold", "Italic" or both).
 */
public class FontAssets {
    public final AssetManager assets;
    public final FontLoader delegate;

    public FontAssets(AssetManager assets, FontLoader delegate) {
        this.assets = assets;
        this.delegate = delegate;
    }

    public Typeface getTypeface(String family, String name, String style) {
        Typeface typeface = delegate.loadTypeface(family, name, style);
        if (typeface == null) {
            String path = delegate.resolveFontPath(family, name, style);
            typeface = Typeface.createFromAsset(assets,
                    path != null ? path : "fonts/" + family + ".ttf");
        }
        int styleFlags = (style.contains("Bold") ? Typeface.BOLD : 0)
                | (style.contains("Italic") ? Typeface.ITALIC : 0);
        return typeface.getStyle() == styleFlags ? typeface : Typeface.create(typeface, styleFlags);
    }
}
