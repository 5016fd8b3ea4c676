/*
 * Checks that a FontLoader given to FontAssets lets a font be found by name in the app's assets.
 * Native graphics mode makes text widths real measurements. The loaded font is shown to be
 * monospaced, because narrow and wide letters measure the same, and to differ from the default. A
 * style string naming bold and italic yields a typeface with both flags set.
 */
package com.welrera.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.graphics.Typeface;

import com.bytedance.adsdk.lottie.FontAssets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FontLoaderTest {
    @Test
    public void fontIsLoadedByNameFromAssetsWhenTheDelegateHasNone() {
        FontAssets fonts = new FontAssets(RuntimeEnvironment.getApplication().getAssets(), new FontLoader());
        Paint paint = new Paint();
        paint.setTextSize(40);
        // Width of narrow letters in the default typeface, kept to show that the loaded font
        // measures differently.
        float defaultNarrow = paint.measureText("iiii");
        paint.setTypeface(fonts.getTypeface("DejaVuSansMono", "DejaVu Sans Mono", "Regular"));
        // A monospaced font gives every letter the same width.
        assertEquals(paint.measureText("WWWW"), paint.measureText("iiii"), 0.01f);
        assertNotEquals(defaultNarrow, paint.measureText("iiii"), 0.01f);

        // The style string "Bold Italic" is turned into both the bold and italic bits.
        Typeface bold = fonts.getTypeface("DejaVuSansMono", "DejaVu Sans Mono", "Bold Italic");
        assertTrue(bold.isBold());
        assertTrue(bold.isItalic());
    }
}
