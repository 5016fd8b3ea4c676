/*
 * Draws a filled circle sized to the smaller side of the view, with a white stroked chevron on top
 * that points right. onSizeChanged stores the view size and derives arrowOffset and arrowLength
 * from half the smaller side. onDraw reads those fields, so the arrow only has a useful size after
 * a size change has happened. The circle's fill color is decoded through SdkHelper on every draw.
 */
package com.zalnenor.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.welrera.ads.SdkHelper;

public final class ChevronView extends View {
    public final float strokeWidth;
    public final int arrowStyle;
    public final Paint strokePaint;
    public final Paint fillPaint;

    public float arrowOffset;
    public float arrowLength;
    public int viewWidth;
    public int viewHeight;
    public Path arrowPath;

    public ChevronView(Context context) {
        super(context);
        // 1. 设置箭头和边框
        strokeWidth = (int) (3 * context.getResources().getDisplayMetrics().density + 0.5f);
        // Fixed at 2, so onSizeChanged uses the quarter offset and onDraw skips the extra diagonal
        // stroke that only style 1 adds.
        this.arrowStyle = 2; // 箭头样式
        this.strokePaint = new Paint();
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // 2. 绘制背景
        fillPaint.setColor(Color.parseColor(SdkHelper.xorDecode(new byte[] {}, new byte[] {})));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAlpha(255);
        // The integer division runs before the float conversion, so a width of 51 gives cx 25.0.
        final float cx = width / 2;
        final float cy = height / 2;
        // Half the smaller side keeps the circle inside the view; e.g. 100x60 gives r = 30.
        final float r = width > height ? cy : cx;
        canvas.drawCircle(cx, cy, r, fillPaint);

        // 3. 绘制箭头
        canvas.translate(viewWidth / 1.3f - arrowOffset, viewHeight / 2);
        // A 225-degree rotation turns the leg drawn toward negative y into one going left-down,
        // and the leg drawn toward positive x into one going left-up. Together they form a ">"
        // whose tip sits at the translated origin.
        canvas.rotate(225);

        // The path is created once and reset on every draw, so repeated draws reuse the same
        // object.
        if (arrowPath == null) {
            arrowPath = new Path();
        }
        arrowPath.reset();
        arrowPath.lineTo(0, -arrowLength - strokeWidth / 2);
        // Moving back to the origin starts the second leg at the tip, without a line joining it to
        // the end of the first leg.
        arrowPath.moveTo(0, 0);
        arrowPath.lineTo(arrowLength, 0);

        if (arrowStyle == 1) {
            arrowPath.moveTo(0, 0);
            arrowPath.lineTo(arrowLength, -arrowLength);
        }
        arrowPath.close();
        canvas.drawPath(arrowPath, strokePaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Raw pixels, not dp: an UNSPECIFIED spec gets 50px, and AT_MOST 200 gives min(50, 200) =
        // 50.
        int defaultSize = 50;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int width = defaultSize;
        if (widthMode == View.MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (widthMode == View.MeasureSpec.AT_MOST) {
            width = Math.min(defaultSize, widthSize);
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int height = defaultSize;
        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == View.MeasureSpec.AT_MOST) {
            height = Math.min(defaultSize, heightSize);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = w;
        viewHeight = h;

        // Half the smaller side; e.g. 100x80 gives mr 40, an offset of 10 for style 2 and an
        // arrowLength of 25.2.
        final float mr = Math.min(w, h) / 2f;
        if (arrowStyle == 1) {
            arrowOffset = mr / 3f;
        } else if (arrowStyle == 2) {
            arrowOffset = mr / 4f;
        }
        arrowLength = mr * 0.63f;
    }
}
