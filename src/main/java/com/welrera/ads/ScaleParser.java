/*
 * Reads a two-number value, either bare or inside a JSON array. Both numbers are treated as
 * percentages and multiplied by the scale.
 */
package com.welrera.ads;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;

public class ScaleParser implements ValueParser {

    public static final ScaleParser INSTANCE = new ScaleParser();


    @Override
    public Object parse(JsonReader in, float scale) throws IOException {
        // Both a bare pair and an array are accepted; only an array is opened and then closed.
        boolean isArray = in.peek() == JsonToken.BEGIN_ARRAY;
        if (isArray) {
            in.beginArray();
        }

        float x = (float) in.nextDouble();
        float y = (float) in.nextDouble();

        // Any values after the first two are skipped, such as a third element in an array.
        while (in.hasNext()) {
            in.skipValue();
        }

        if (isArray) {
            in.endArray();
        }

        // [50, 200] with scale 2 gives (1.0, 4.0).
        return new Vec2(x / 100f * scale, y / 100f * scale);
    }

}
