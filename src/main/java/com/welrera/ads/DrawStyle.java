package com.welrera.ads;

/**
 * The style argument of CanvasDrawable's deprecated draw(Canvas, DrawStyle).
 */
public interface DrawStyle {
}
