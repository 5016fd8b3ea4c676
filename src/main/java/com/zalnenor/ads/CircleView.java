/*
 * Draws a filled, anti-aliased circle centred in the view. Its radius is half the shorter side,
 * and its colour is parsed once in the constructor from a decoded string.
 */
package com.zalnenor.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import com.welrera.ads.StringCrypt;

public final class CircleView extends View {
    public final Paint paint;
    public final int color;

    public CircleView(Context context) {
        super(context);
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0F, context.getResources().getDisplayMetrics());
        // Color.parseColor throws IllegalArgumentException for text it cannot parse, and that
        // exception escapes the constructor.
        this.color = Color.parseColor(StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = this.getWidth();
        int height = this.getHeight();
        this.paint.setColor(this.color);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAlpha(255);
        int half = width / 2;
        int halfHeight = height / 2;
        // A 200x100 view gives width > height, so the radius is halfHeight = 50 at centre (100,
        // 50), and the circle fits without clipping.
        canvas.drawCircle(half, halfHeight, width > height ? halfHeight : half, this.paint);
    }
}
