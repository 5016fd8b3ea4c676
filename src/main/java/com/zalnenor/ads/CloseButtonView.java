package com.zalnenor.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

public final class CloseButtonView extends View {
    public final int lineColor = Color.GRAY;
    public final int fillColor = Color.WHITE;
    public final int strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getContext().getResources().getDisplayMetrics());
    public final Paint paint;

    public CloseButtonView(Context context) {
        super(context);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        final int width = getWidth();
        final int height = getHeight();
        this.paint.setColor(this.fillColor);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAlpha(255);
        canvas.drawCircle(
                (float) (width / 2),
                (float) (height / 2),
                (float) (width > height ? height / 2 : width / 2),
                this.paint);

        this.paint.setColor(this.lineColor);
        this.paint.setAlpha(255);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.strokeWidth);
        canvas.drawLine(
                (float) this.getPaddingLeft(),
                (float) this.getPaddingTop(),
                (float) (width - this.getPaddingRight()),
                (float) (height - this.getPaddingBottom()),
                this.paint);
        canvas.drawLine(
                (float) (width - this.getPaddingRight()),
                (float) this.getPaddingTop(),
                (float) this.getPaddingLeft(),
                (float) (height - this.getPaddingBottom()),
                this.paint);
    }
}
