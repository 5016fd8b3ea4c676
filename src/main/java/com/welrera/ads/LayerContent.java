/*
 * Builds the content list of one shape group from its model's items, links each content to its
 * neighbours, and answers bounds and drawing for the group. Items that aren't Content, or whose
 * toContent gives null, are dropped at construction. Nested LayerContent objects recurse through
 * collect, getBounds and draw. Hidden groups report empty bounds and draw nothing.
 */
package com.welrera.ads;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.bytedance.adsdk.lottie.lb;
import com.bytedance.adsdk.lottie.u52a;
import com.bytedance.adsdk.lottie.z.z.u528;

import java.util.ArrayList;
import java.util.List;

/**
 * The contents a layer makes from a group's items: their bounds, and drawing handed on to the
 * groups nested in it.
 */
public class LayerContent implements NodeTraversable {
    public final List<NodeTraversable> contents = new ArrayList<>();
    public final boolean hidden;
    /**
     * Scratch rect, refilled for each content inside getBounds.
     */
    private final RectF pathBounds = new RectF();

    public LayerContent(lb drawable, u528 layer, LayerModel model, u52a composition) {
        hidden = model.hidden;
        for (Object item : model.items) {
            NodeTraversable content = item instanceof Content
                    ? ((Content) item).toContent(drawable, composition, layer) : null;
            if (content != null) {
                contents.add(content);
            }
        }
    }

    /**
     * Items listed later come first, so each content sees the ones listed after it (such as trim
     * paths) among those before it.
     */
    public void initialize(List<NodeTraversable> contentsBefore, List<NodeTraversable> contentsAfter) {
        List<NodeTraversable> before = new ArrayList<>(contentsBefore);
        // Walks backwards. The content at i gets the accumulated list (the outer contents plus
        // those after i) and a subList view of the contents before i.
        for (int i = contents.size() - 1; i >= 0; i--) {
            NodeTraversable content = contents.get(i);
            content.collect(before, contents.subList(0, i));
            before.add(content);
        }
    }

    @Override
    public void collect(List<NodeTraversable> contentsBefore, List<NodeTraversable> contentsAfter) {
        initialize(contentsBefore, contentsAfter);
    }

    public void getBounds(RectF outBounds, Matrix matrix, boolean applyParents) {
        // Starts empty, so a hidden group or one without path or group contents reports (0,0,0,0).
        outBounds.set(0, 0, 0, 0);
        if (hidden) {
            return;
        }
        for (NodeTraversable content : contents) {
            if (content instanceof PathProvider) {
                // Copies the path so the transform leaves the provider's own path unchanged.
                Path path = new Path(((PathProvider) content).getPath());
                path.transform(matrix);
                path.computeBounds(pathBounds, false);
            } else if (content instanceof LayerContent) {
                ((LayerContent) content).getBounds(pathBounds, matrix, applyParents);
            } else {
                continue;
            }
            // The first content's bounds are taken as they are, and later ones are unioned into
            // them.
            if (outBounds.isEmpty()) {
                outBounds.set(pathBounds);
            } else {
                outBounds.union(pathBounds);
            }
        }
    }

    public void draw(Canvas canvas, Matrix matrix, int alpha) {
        if (hidden) {
            return;
        }
        // Nested groups are drawn in reverse list order; other contents are not drawn here.
        for (int i = contents.size() - 1; i >= 0; i--) {
            if (contents.get(i) instanceof LayerContent) {
                ((LayerContent) contents.get(i)).draw(canvas, matrix, alpha);
            }
        }
    }
}
