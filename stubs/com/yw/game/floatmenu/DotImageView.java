// Stand-in for the float-menu library (a small working replacement): the round floating icon. After
// it docks at a screen edge it fades to half strength and slides a quarter of its size off that edge.
package com.yw.game.floatmenu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

public class DotImageView extends View {
    /** Progress of the docking fade, 0 (awake) to 1 (docked). */
    public float Ԫ;
    /** Docked: drawn faded and partly off its edge until touched again. */
    public boolean Ԭ;
    private int side;
    private final Bitmap icon;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;

    public DotImageView(Context context, Bitmap icon) {
        super(context);
        this.icon = icon;
        this.size = (int) (48 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Records the edge the icon docked at: 0 left, 1 right. */
    public void Ԫ(int side) {
        this.side = side;
        invalidate();
    }

    public void wake() {
        Ԭ = false;
        Ԫ = 0f;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float fade = Ԭ ? 1f : Ԫ;
        int alpha = (int) (255 - 127 * fade);
        int shift = Ԭ ? (side == 0 ? -size / 4 : size / 4) : 0;
        paint.setColor(Color.WHITE);
        paint.setAlpha(alpha);
        canvas.drawCircle(size / 2f + shift, size / 2f, size / 2f, paint);
        if (icon != null) {
            paint.setAlpha(alpha);
            canvas.drawBitmap(icon, null, new Rect(shift + size / 8, size / 8, shift + size * 7 / 8, size * 7 / 8), paint);
        }
    }
}
