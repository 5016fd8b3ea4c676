/*
 * Checks the JSON value parsers that read through android.util.JsonReader. ShapeDataParser builds
 * ShapeData from "v" vertices, "i" and "o" tangents relative to their vertex, and the "c" closed
 * flag. ScaleParser reads a percentage pair. The last test checks that two parsed shapes
 * interpolate into a Path. The parse helper passes a scale factor that multiplies every
 * coordinate.
 */
package com.welrera.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.JsonReader;

import com.bytedance.adsdk.lottie.z.u52a;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.io.StringReader;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapeDataParserTest {
    /**
     * %s fills the closed flag. The second in-tangent carries a third number and the object has an
     * extra "x" key, and the tests show parsing ignores both.
     */
    private static final String TRIANGLE =
            "{\"c\":%s,\"v\":[[0,0],[10,0],[10,10]],\"i\":[[0,0],[0,0,9],[-1,0]],\"o\":[[1,0],[0,1],[0,-1]],\"x\":7}";

    private static Object parse(ValueParser parser, String json, float scale) throws IOException {
        return parser.parse(new JsonReader(new StringReader(json)), scale);
    }

    private static void assertPoint(float x, float y, PointF point) {
        assertEquals(x, point.x, 0.001f);
        assertEquals(y, point.y, 0.001f);
    }

    @Test
    public void closedShapeGetsCurvesFromVerticesAndTangents() throws IOException {
        ShapeData shape = (ShapeData) parse(ShapeDataParser.INSTANCE,
                "[" + String.format(TRIANGLE, "true") + "]", 2f);
        assertTrue(shape.closed);
        assertPoint(0, 0, shape.vertex);
        assertEquals(3, shape.curves.size());
        u52a first = shape.curves.get(0);
        // Worked values: control point 1 is v0 + o0 = (1, 0)·2, control point 2 is v1 + i1 = (10,
        // 0)·2, and the stray third number 9 has no effect.
        assertPoint(2, 0, first.controlPoint1);
        assertPoint(20, 0, first.controlPoint2);
        assertPoint(20, 0, first.vertex);
        u52a closing = shape.curves.get(2);
        // The closing curve runs from v2 + o2 = (10, 9)·2 back to v0 + i0 and ends at v0.
        assertPoint(20, 18, closing.controlPoint1);
        assertPoint(0, 0, closing.controlPoint2);
        assertPoint(0, 0, closing.vertex);
    }

    @Test
    public void openShapeStopsAtTheLastVertex() throws IOException {
        ShapeData shape = (ShapeData) parse(ShapeDataParser.INSTANCE, String.format(TRIANGLE, "false"), 1f);
        assertFalse(shape.closed);
        assertEquals(2, shape.curves.size());
        // At scale 1 the second curve uses v1 + o1 = (10, 1) and v2 + i2 = (9, 10).
        assertPoint(10, 1, shape.curves.get(1).controlPoint1);
        assertPoint(9, 10, shape.curves.get(1).controlPoint2);
    }

    @Test
    public void emptyAndIncompleteShapes() throws IOException {
        ShapeData empty = (ShapeData) parse(ShapeDataParser.INSTANCE,
                "{\"c\":true,\"v\":[],\"i\":[],\"o\":[]}", 1f);
        // An empty vertex list gives an open shape with no curves, even with "c" set to true.
        assertFalse(empty.closed);
        assertTrue(empty.curves.isEmpty());
        try {
            // The "i" array is missing, which makes parsing throw IllegalArgumentException.
            parse(ShapeDataParser.INSTANCE, "{\"c\":true,\"v\":[[0,0]],\"o\":[[0,0]]}", 1f);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void scalePairIsAFractionTimesTheScale() throws IOException {
        Vec2 scale = (Vec2) parse(ScaleParser.INSTANCE, "[50,200,100]", 2f);
        // Worked values: 50 / 100 · 2 = 1 and 200 / 100 · 2 = 4, and the third number is ignored.
        assertEquals(1f, scale.x, 0.001f);
        assertEquals(4f, scale.y, 0.001f);
    }

    @Test
    public void parsedShapesMorphIntoAPath() throws IOException {
        ShapeData small = (ShapeData) parse(ShapeDataParser.INSTANCE, String.format(TRIANGLE, "true"), 1f);
        ShapeData large = (ShapeData) parse(ShapeDataParser.INSTANCE, String.format(TRIANGLE, "true"), 3f);
        List<Keyframe<ShapeData>> keyframes = Arrays.asList(new Keyframe<>(small, large, 0f, 1f));
        PathKeyframeAnimationFactory factory = new PathKeyframeAnimationFactory(keyframes, 0);
        AnimationContent<ShapeData, Path> animation = factory.createAnimation();
        // Halfway between the scale 1 triangle (up to 10) and the scale 3 one (up to 30), the path
        // reaches 20 on both axes.
        animation.setProgress(0.5f);
        RectF bounds = new RectF();
        animation.getValue().computeBounds(bounds, true);
        assertEquals(new RectF(0, 0, 20, 20), bounds);
    }
}
