/*
 * Paints a spinner frame by frame: each onDraw strokes a full light-grey ring, strokes a 90-degree
 * blue arc over it from the current angle, moves the angle on and, while the view is shown, asks
 * for another frame, so the arc keeps turning until the view is hidden.
 */
package com.zalnenor.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * The spinner on the loading screens: a blue arc turning on a grey ring while the view is shown.
 */
public class LoadingView extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float angle;

    public LoadingView(Context context) {
        super(context);
        // Four density-independent pixels, e.g. 8 px at density 2.0.
        float stroke = 4 * context.getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.LTGRAY);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.parseColor("#1E90FF"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = ringPaint.getStrokeWidth() / 2;
        bounds.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawOval(bounds, ringPaint);
        canvas.drawArc(bounds, angle, 90, false, arcPaint);
        // Wraps the angle, e.g. 356 + 8 gives 4; a full turn takes 45 frames.
        angle = (angle + 8) % 360;
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
