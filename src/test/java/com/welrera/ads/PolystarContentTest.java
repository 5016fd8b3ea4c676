/*
 * Checks how PolystarContent turns an oe model into a star or polygon Path under Robolectric's
 * native graphics. Paths are compared through their bounds, total contour length and start point.
 * content() builds each model from single-keyframe values, with the position fixed at (10, 20) and
 * the inner radius keyframed from its value to twice that. Each content adds its animations to the
 * shared layer and reports value changes as invalidations of the shared drawable. The trim tests
 * hand TrimPathContent objects to collect and then check the cut path.
 */
package com.welrera.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.bytedance.adsdk.lottie.lb;
import com.bytedance.adsdk.lottie.z.f.oe;
import com.bytedance.adsdk.lottie.z.f.t;
import com.bytedance.adsdk.lottie.z.z.ci;
import com.bytedance.adsdk.lottie.z.z.u528;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PolystarContentTest {
    /**
     * JUnit makes a new test object for every method, so layer.animations counts only the contents
     * built in the current test.
     */
    private final lb drawable = new lb();
    private final u528 layer = new u528(drawable, new ci());
    /**
     * Counts invalidateDrawable calls on the drawable; the two scheduling callbacks do nothing.
     */
    private int invalidations;
    private final Drawable.Callback callback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            invalidations++;
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
        }
    };

    @Before
    public void setUp() {
        drawable.setCallback(callback);
    }

    /**
     * Makes one keyframe spanning progress 0 to 1. As oe.FloatValue shows, a null end holds the
     * start, so value(v) stays v at any progress.
     */
    static oe.FloatValue value(float from, Float to) {
        return new oe.FloatValue(Collections.singletonList(new Keyframe<>(from, to, 0f, 1f)));
    }

    static oe.FloatValue value(float v) {
        return value(v, null);
    }

    /**
     * Only the inner radius animates, from inner to inner * 2. The reversed flag is always false.
     */
    private PolystarContent content(oe.u type, float points, float rotation, float inner,
            float innerRoundness, float outer, float outerRoundness, boolean hidden) {
        oe model = new oe(type, hidden, false, value(points),
                new oe.PointValue(value(10), value(20)), value(rotation), value(inner, inner * 2),
                value(innerRoundness), value(outer), value(outerRoundness));
        return new PolystarContent(drawable, layer, model);
    }

    private static RectF bounds(Path path) {
        RectF rect = new RectF();
        // Passing true asks for exact bounds, which include curve extents and not just the control
        // points.
        path.computeBounds(rect, true);
        return rect;
    }

    /**
     * PathMeasure covers one contour at a time, and a trim that wraps past the start can leave
     * two, so the loop sums all of them.
     */
    private static float length(Path path) {
        PathMeasure measure = new PathMeasure(path, false);
        float total = 0;
        do {
            total += measure.getLength();
        } while (measure.nextContour());
        return total;
    }

    /**
     * Returns the point at distance 0 along the first contour.
     */
    private static float[] start(Path path) {
        float[] position = new float[2];
        new PathMeasure(path, false).getPosTan(0f, position, null);
        return position;
    }

    private static void assertBounds(RectF rect, float left, float top, float right, float bottom) {
        assertEquals(left, rect.left, 0.05f);
        assertEquals(top, rect.top, 0.05f);
        assertEquals(right, rect.right, 0.05f);
        assertEquals(bottom, rect.bottom, 0.05f);
    }

    @Test
    public void starPathPlacesOuterAndInnerVerticesAroundPosition() {
        PolystarContent star = content(oe.u.STAR, 5, 0, 50, 0, 100, 0, false);
        // The layer drives all seven animations of a star.
        assertEquals(7, layer.animations.size());
        // Outer vertices at -54, 18, 90, 162 and 234 degrees, offset to (10, 20).
        assertBounds(bounds(star.getPath()), 10 - 95.106f, 20 - 80.902f, 10 + 95.106f, 20 + 100f);
        // Rotation turns the whole star: 36 degrees puts an outer vertex on top.
        RectF rotated = bounds(content(oe.u.STAR, 5, 36, 50, 0, 100, 0, false).getPath());
        // The 234° vertex moves to 270°, straight up, so the top becomes 20 - 100.
        assertEquals(20 - 100f, rotated.top, 0.05f);
    }

    @Test
    public void partialStarPointStartsBetweenOuterAndInnerRadius() {
        // With 5.5 points, the fraction 0.5 puts the first vertex halfway between the inner radius
        // 50 and the outer radius 100, at 75.
        float[] start = start(content(oe.u.STAR, 5.5f, 0, 50, 0, 100, 0, false).getPath());
        assertEquals(75f, (float) Math.hypot(start[0] - 10, start[1] - 20), 0.05f);
        float[] whole = start(content(oe.u.STAR, 5, 0, 50, 0, 100, 0, false).getPath());
        // With a whole number of points, the path starts on an inner vertex at radius 50.
        assertEquals(50f, (float) Math.hypot(whole[0] - 10, whole[1] - 20), 0.05f);
    }

    @Test
    public void roundnessCurvesTheEdges() {
        float sharp = length(content(oe.u.STAR, 5, 0, 50, 0, 100, 0, false).getPath());
        // Setting both roundness values to 50 changes the outline length by more than 1 compared
        // with straight edges.
        float round = length(content(oe.u.STAR, 5, 0, 50, 50, 100, 50, false).getPath());
        assertNotEquals(sharp, round, 1f);
        float sharpPolygon = length(content(oe.u.POLYGON, 6, 0, 100, 0, 0, 0, false).getPath());
        // For a polygon, roundness comes from the inner roundness slot, here 80.
        float roundPolygon = length(content(oe.u.POLYGON, 6, 0, 100, 80, 0, 0, false).getPath());
        assertNotEquals(sharpPolygon, roundPolygon, 1f);
    }

    @Test
    public void polygonUsesWholeVerticesAndInnerRadius() {
        PolystarContent hexagon = content(oe.u.POLYGON, 6, 0, 100, 0, 0, 0, false);
        // A polygon drives no outer values.
        assertEquals(5, layer.animations.size());
        // The radius of 100 reaches ±100 vertically at the top and bottom vertices, and 100·cos
        // 30° = 86.603 horizontally.
        assertBounds(bounds(hexagon.getPath()), 10 - 86.603f, 20 - 100f, 10 + 86.603f, 20 + 100f);
        // Six sides of length 100.
        assertEquals(600f, length(hexagon.getPath()), 0.5f);
        Path pentagon = content(oe.u.POLYGON, 5, 0, 100, 0, 0, 0, false).getPath();
        // The vertex count drops the fraction of 5.7, so the shape matches the pentagon's bounds
        // and length.
        Path fractional = content(oe.u.POLYGON, 5.7f, 0, 100, 0, 0, 0, false).getPath();
        assertEquals(bounds(pentagon), bounds(fractional));
        assertEquals(length(pentagon), length(fractional), 0.01f);
        // A square turned by 45 degrees stands on its side.
        RectF square = bounds(content(oe.u.POLYGON, 4, 45, 100, 0, 0, 0, false).getPath());
        // Each vertex lies 100·sin 45° = 70.711 from the centre along both axes.
        assertBounds(square, 10 - 70.711f, 20 - 70.711f, 10 + 70.711f, 20 + 70.711f);
    }

    @Test
    public void changedValueRebuildsThePathAndInvalidatesTheDrawable() {
        PolystarContent polygon = content(oe.u.POLYGON, 4, 45, 100, 0, 0, 0, false);
        Path first = polygon.getPath();
        // While the path stays valid, getPath hands back the same cached Path object, and nothing
        // has been invalidated yet.
        assertSame(first, polygon.getPath());
        assertEquals(0, invalidations);

        // At progress 1 the inner radius becomes 200, which clears pathValid and invalidates the
        // drawable once.
        polygon.innerRadius.setProgress(1f);
        assertFalse(polygon.pathValid);
        assertEquals(1, invalidations);
        // Width = 2 · 200 · sin 45° = 282.842.
        assertEquals(2 * 141.421f, bounds(polygon.getPath()).width(), 0.05f);

        polygon.position.setProgress(0.5f);
        // A progress change counts as an invalidation even though the position values are constant
        // and stay at (10, 20).
        assertEquals(2, invalidations);
    }

    @Test
    public void hiddenShapeGivesAnEmptyPath() {
        // The hidden flag gives an empty path even though the star's values are valid.
        assertTrue(content(oe.u.STAR, 5, 0, 50, 0, 100, 0, true).getPath().isEmpty());
    }

    private TrimPathContent trim(t.u type, float start, float end, float offset) {
        // Start and offset stay constant, while the end animates from the given value up to 100.
        return new TrimPathContent(type, value(start).u(), value(end, 100f).u(), value(offset).u());
    }

    @Test
    public void simultaneousTrimPathsCutThePathAndFollowTheirValues() {
        PolystarContent square = content(oe.u.POLYGON, 4, 45, 100, 0, 0, 0, false);
        float full = length(square.getPath());
        TrimPathContent half = trim(t.u.SIMULTANEOUSLY, 0, 50, 0);
        TrimPathContent ignored = trim(t.u.INDIVIDUALLY, 0, 10, 0);
        List<NodeTraversable> before = new ArrayList<>(Arrays.asList(half, ignored));
        // Only the SIMULTANEOUSLY trim joins trimPath.groups; the INDIVIDUALLY one is left out.
        square.collect(before, Collections.<NodeTraversable>emptyList());
        assertEquals(Collections.singletonList(half), square.trimPath.groups);

        // Forces a rebuild so the new trim is applied to the next path.
        square.pathValid = false;
        Path trimmed = square.getPath();
        // Each side is 141.421 long, so the full outline is about 565.7 and half of it about
        // 282.8.
        assertEquals(full / 2f, length(trimmed), 0.5f);
        // 0% to 50% of the outline starts at the first corner, top right.
        assertEquals(10 + 70.711f, start(trimmed)[0], 0.05f);
        assertEquals(20 - 70.711f, start(trimmed)[1], 0.05f);

        // The end moving to 100% reaches the content and keeps the whole outline.
        half.end.setProgress(1f);
        // Moving the end invalidates the content's cached path.
        assertFalse(square.pathValid);
        assertEquals(full, length(square.getPath()), 0.5f);
    }

    @Test
    public void trimOffsetWrapsOverThePathStart() {
        PolystarContent square = content(oe.u.POLYGON, 4, 45, 100, 0, 0, 0, false);
        float full = length(square.getPath());
        // 0% to 50% turned by 270 degrees keeps 75%..100% and 0%..25%, from the top left corner.
        square.collect(new ArrayList<NodeTraversable>(Collections.singletonList(
                trim(t.u.SIMULTANEOUSLY, 0, 50, 270))), Collections.<NodeTraversable>emptyList());
        square.pathValid = false;
        Path trimmed = square.getPath();
        assertEquals(full / 2f, length(trimmed), 0.5f);
        // The cut now starts at the top left corner, (10 - 70.711, 20 - 70.711).
        assertEquals(10 - 70.711f, start(trimmed)[0], 0.05f);
        assertEquals(20 - 70.711f, start(trimmed)[1], 0.05f);

        square.trimPath.groups.set(0, trim(t.u.SIMULTANEOUSLY, 30, 30, 0));
        square.pathValid = false;
        // When start equals end at 30, nothing is kept and the path is empty.
        assertTrue(square.getPath().isEmpty());
    }
}
