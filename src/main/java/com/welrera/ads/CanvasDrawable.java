/*
 * Contract for an element that is measured, laid out and painted on an Android Canvas, with
 * margins, bounds and visibility set by its host.
 */
package com.welrera.ads;

import android.graphics.Canvas;

public interface CanvasDrawable {

    void lineLayout();

    void layout();

    void reset();

    void drawContent(Canvas canvas);

    @Deprecated
    void draw(Canvas canvas, DrawStyle style);

    void clear();

    void draw(Canvas canvas);

    int[] measure(int width, int height);

    void setMargins(int left, int top, int right, int bottom);

    void setBounds(int left, int top, int right, int bottom);

    void setVisible(boolean visible);
}
