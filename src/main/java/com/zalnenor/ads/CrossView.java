package com.zalnenor.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

public final class CrossView extends View {
	public final int color;
	public final int strokeWidth;
	public final Paint paint;

	public CrossView(Context context) {
		super(context);
		this.strokeWidth = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP,
				1,
				context.getResources().getDisplayMetrics()
		);
		this.color = Color.BLACK;

		this.paint = new Paint();
		this.paint.setAntiAlias(true);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		final int width = getWidth();
		final int height = getHeight();

		paint.setColor(color);
		paint.setAlpha(255);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);

		// Draw an X using the padded drawing bounds
		canvas.drawLine(
				getPaddingLeft(),
				getPaddingTop(),
				width - getPaddingRight(),
				height - getPaddingBottom(),
				paint
		);
		canvas.drawLine(
				width - getPaddingRight(),
				getPaddingTop(),
				getPaddingLeft(),
				height - getPaddingBottom(),
				paint
		);
	}
}
