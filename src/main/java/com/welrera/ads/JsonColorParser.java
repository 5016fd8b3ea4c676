/*
 * Reads a color from three or four JSON numbers, red, green, blue, then an optional alpha, bare or
 * inside an array, and returns it as a packed ARGB int.
 */
package com.welrera.ads;

import android.graphics.Color;
import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;

public class JsonColorParser implements ValueParser {
    public static final JsonColorParser INSTANCE = new JsonColorParser();

    @Override
    public Object parse(JsonReader reader, float scale) throws IOException {
        boolean isArray = reader.peek() == JsonToken.BEGIN_ARRAY;
        if (isArray) {
            reader.beginArray();
        }

        double r = reader.nextDouble();
        double g = reader.nextDouble();
        double b = reader.nextDouble();

        double a = 1;
        // With no fourth number the color is opaque.
        if (reader.peek() == JsonToken.NUMBER) {
            a = reader.nextDouble();
        }

        if (isArray) {
            reader.endArray();
        }

        // Channels of at most 1 are read as fractions, e.g. [1, 0.5, 0] gives 255, 127, 0; alpha
        // is scaled only then, and only when it is at most 1.
        if (r <= 1 && g <= 1 && b <= 1) {
            r *= 255d;
            g *= 255d;
            b *= 255d;
            if (a <= 1) {
                a *= 255d;
            }
        }

        return Color.argb((int) (a), (int) (r), (int) (g), (int) (b));
    }
}
