/*
 * Turns a shape's JSON object into a ShapeData. Vertices (v), in-tangents (i) and out-tangents (o)
 * are read as point lists scaled by the given factor, and c gives the closed flag. Tangents are
 * offsets, so each is added to its vertex to give an absolute control point. Each pair of
 * neighbouring vertices becomes one segment, and a closed shape gains one more segment from the
 * last vertex back to the first.
 */
package com.welrera.ads;

import android.graphics.PointF;
import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShapeDataParser implements ValueParser {
    /**
     * Holds no per-call state, so one shared instance serves all parses.
     */
    public static final ShapeDataParser INSTANCE = new ShapeDataParser();

    @Override
    public Object parse(JsonReader reader, float scale) throws IOException {
        // Accepts an optional one-element array wrapper and consumes its closing bracket below.
        if (reader.peek() == JsonToken.BEGIN_ARRAY) {
            reader.beginArray();
        }

        // Sometimes the points data is in a array of 1. Sometimes its inlined.
        reader.beginObject();
        boolean closed = false;
        List<PointF> pointsArray = null;
        List<PointF> inTangents = null;
        List<PointF> outTangents = null;
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "c":
                    closed = reader.nextBoolean();
                    break;
                case "v":
                    pointsArray = JsonNumberReader.readPointList(reader, scale);
                    break;
                case "i":
                    inTangents = JsonNumberReader.readPointList(reader, scale);
                    break;
                case "o":
                    outTangents = JsonNumberReader.readPointList(reader, scale);
                    break;
                default:
                    // Unknown keys are skipped, so extra fields don't break parsing.
                    reader.skipValue();
            }
        }
        reader.endObject();

        if (reader.peek() == JsonToken.END_ARRAY) {
            reader.endArray();
        }

        // All three lists are required; c may be absent and then defaults to open.
        if (pointsArray == null || inTangents == null || outTangents == null) {
            throw new IllegalArgumentException("Shape data was missing information.");
        }

        // Empty vertices give an open shape at (0,0) with no curves; the tangent lists are not
        // read.
        if (pointsArray.isEmpty()) {
            return new ShapeData(new PointF(), false, Collections.<com.bytedance.adsdk.lottie.z.u52a>emptyList());
        }
        int length = pointsArray.size();
        PointF firstPoint = pointsArray.get(0);
        List<com.bytedance.adsdk.lottie.z.u52a> curves = new ArrayList<>(length);
        PointF vertex;
        // n vertices give n-1 segments here. For example, v=[(0,0),(10,0)], o=[(1,0),(0,0)] and
        // i=[(0,0),(-1,0)] give one curve with controls (1,0) and (9,0), ending at (10,0).
        for (int i = 1; i < length; i++) {
            PointF position = pointsArray.get(i);

            PointF prevPos = pointsArray.get(i - 1);

            PointF cp1 = outTangents.get(i - 1);
            // Each tangent list needs at least as many entries as there are vertices, or get
            // throws IndexOutOfBoundsException.
            PointF cp2 = inTangents.get(i);
            PointF controlPoint1 = PointUtil.add(prevPos, cp1);
            PointF controlPoint2 = PointUtil.add(position, cp2);
            curves.add(new com.bytedance.adsdk.lottie.z.u52a(controlPoint1, controlPoint2, position));
        }
        if (closed) {
            PointF firstVertex = pointsArray.get(0);

            PointF prevPos = pointsArray.get(length - 1);

            PointF cp1 = outTangents.get(length - 1);
            PointF cp2 = inTangents.get(0);
            PointF controlPoint1 = PointUtil.add(prevPos, cp1);
            PointF controlPoint2 = PointUtil.add(firstVertex, cp2);
            curves.add(new com.bytedance.adsdk.lottie.z.u52a(controlPoint1, controlPoint2, firstVertex));
            // Both branches set the vertex to the first point; the closing segment ends there too.
            vertex = firstVertex;
        } else {
            vertex = firstPoint;
        }
        return new ShapeData(vertex, closed, curves);
    }
}
