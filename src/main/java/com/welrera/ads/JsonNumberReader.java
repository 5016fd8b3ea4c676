/*
 * Reads JSON arrays of numeric pairs into scaled PointF lists with Android's streaming JsonReader.
 */
package com.welrera.ads;

import android.graphics.PointF;
import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class JsonNumberReader {
    /**
     * Reads an array of [x, y] pairs, each multiplied by scale; numbers after y are skipped.
     */
    public static List<PointF> readPointList(JsonReader reader, float scale) throws IOException {
        List<PointF> points = new ArrayList<>();
        reader.beginArray();
        // Only leading inner arrays are read. An inner array with fewer than two numbers makes
        // nextDouble throw. For example, [[1,2,9]] with scale 2 gives (2,4), and the 9 is skipped.
        while (reader.peek() == JsonToken.BEGIN_ARRAY) {
            reader.beginArray();
            float x = (float) reader.nextDouble();
            float y = (float) reader.nextDouble();
            while (reader.hasNext()) {
                reader.skipValue();
            }
            reader.endArray();
            points.add(new PointF(x * scale, y * scale));
        }
        reader.endArray();
        return points;
    }
}
