/*
 * Draws a ten-vertex outline, mirrored about the vertical line x = radius, in one of two colours
 * chosen by the checked flag. onMeasure stores the width and height that onDraw reads. A draw
 * before the first measure sees zero width, so every vertex collapses onto one point. The setters
 * only change fields and never call invalidate, so their effect shows on the next redraw.
 */
package com.zalnenor.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.welrera.ads.AdTag;

public final class CheckMarkView extends View {
    public final Paint paint;
    public int viewWidth;
    public int viewHeight;
    public boolean checked;
    public final int defaultColor;
    /**
     * Both colours start as the same orange, so checked and unchecked differ only in paint style
     * until a setter changes one of them.
     */
    public int checkedColor = 0xFFFF9933;
    public int uncheckedColor = 0xFFFF9933;
    /**
     * Style used for unchecked draws. A checked draw stores FILL here, so later unchecked draws
     * also fill until setNoChooseFill runs again.
     */
    public Paint.Style paintStyle = Paint.Style.STROKE;
    public int radius;

    public CheckMarkView(Context context) {
        super(context);
        this.defaultColor = Color.WHITE;
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setStrokeWidth(5);
        this.paint.setDither(true);
    }

    public void setIndex(int index) {
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // When checked, the inner test always takes the FILL branch.
        if (checked) {
            if (checked) {
                this.paintStyle = Paint.Style.FILL;
            } else {
                this.paintStyle = Paint.Style.STROKE;
            }

            this.paint.setStyle(this.paintStyle);
            this.paint.setColor(this.checkedColor);
        } else {
            this.paint.setColor(this.uncheckedColor);
            this.paint.setStyle(this.paintStyle);
        }

        // Half the width, recomputed on every draw. The outline is centred horizontally on this x.
        this.radius = this.viewWidth / 2;
        // The angles are π/5 and π/10 radians. With viewWidth 50: radius 25, smallRadiusLength ≈
        // 25·tan(π/5) ≈ 18.16, bigRadiusLength ≈ 18.16 + 0.309·18.16 ≈ 23.77.
        float smallRadiusLength = (float) ((float) (Math.sin(0.6283185307179586) * (double) this.radius) / Math.cos(0.6283185307179586));
        float bigRadiusLength = (float) ((double) smallRadiusLength + Math.sin(0.3141592653589793) * (double) smallRadiusLength);
        float smallRadiusSin = (float) (Math.sin(0.6283185307179586) * (double) smallRadiusLength);
        float smallRadiusCos = (float) (Math.sin(0.3141592653589793) * (double) smallRadiusLength);
        float bigRadiusSin = (float) (Math.cos(0.3141592653589793) * (double) smallRadiusLength);
        float bigRadiusCos = (float) (Math.cos(0.6283185307179586) * (double) smallRadiusLength);
        // Centres the shape vertically. In the 50 by 50 case the shape height is about 10.68 +
        // 2·17.27 ≈ 45.22, so topOffset ≈ 2.39.
        float topOffset = ((float) this.viewHeight - (smallRadiusSin + bigRadiusSin + bigRadiusSin)) / 2.0F;
        Path path = new Path();
        // The path starts at the top vertex on the centre line and steps down the left side,
        // across the bottom, and up the right side back to the top.
        path.moveTo((float) this.radius, topOffset);
        path.lineTo((float) this.radius - smallRadiusCos, bigRadiusSin + topOffset);
        // This is the leftmost vertex, bigRadiusLength left of centre.
        path.lineTo((float) this.radius - bigRadiusLength, bigRadiusSin + topOffset);
        path.lineTo((float) this.radius - bigRadiusLength + bigRadiusCos, smallRadiusSin + bigRadiusSin + topOffset);
        path.lineTo((float) this.radius - bigRadiusLength + bigRadiusCos - smallRadiusCos, smallRadiusSin + bigRadiusSin + bigRadiusSin + topOffset);
        path.lineTo((float) this.radius, bigRadiusSin + bigRadiusSin + topOffset);
        path.lineTo((float) this.radius + bigRadiusCos, smallRadiusSin + bigRadiusSin + bigRadiusSin + topOffset);
        path.lineTo((float) this.radius + bigRadiusCos - smallRadiusCos, smallRadiusSin + bigRadiusSin + topOffset);
        // Mirrors the leftmost vertex across the width.
        path.lineTo((float) this.viewWidth - ((float) this.radius - bigRadiusLength), bigRadiusSin + topOffset);
        path.lineTo((float) this.radius + smallRadiusCos, bigRadiusSin + topOffset);
        path.lineTo((float) this.radius, topOffset);
        canvas.drawPath(path, this.paint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super already sets the measured dimension. The fields below only drive onDraw and do not
        // change the reported size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        switch (widthMode) {
            // Under AT_MOST the drawing size is fixed at 50 raw pixels, whatever limit the parent
            // gives.
            case MeasureSpec.AT_MOST:
                this.viewWidth = 50;
                break;
            // EXACTLY falls through to UNSPECIFIED. Both assign the spec size, so the result is
            // the same.
            case MeasureSpec.EXACTLY:
                this.viewWidth = widthSize;
            case MeasureSpec.UNSPECIFIED:
                this.viewWidth = widthSize;
        }

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                this.viewHeight = 50;
                break;
            case MeasureSpec.EXACTLY:
                this.viewHeight = heightSize;
            case MeasureSpec.UNSPECIFIED:
                this.viewHeight = heightSize;
        }

    }

    public void setAttributes(AttributeSet attrs) {
        // attrs is ignored. The checked colour is reset to the white default.
        this.checkedColor = this.defaultColor;
    }

    public void setColor(int color) {
        this.checkedColor = color;
    }

    public void setNoChooseColor(int noChooseColor) {
        this.uncheckedColor = noChooseColor;
    }

    public void setNoChooseFill(boolean noChooseFill) {
        if (noChooseFill) {
            this.paintStyle = Paint.Style.FILL;
        } else {
            this.paintStyle = Paint.Style.STROKE;
        }

    }

    public void setClickCallBack(AdTag adTag) {
    }
}
