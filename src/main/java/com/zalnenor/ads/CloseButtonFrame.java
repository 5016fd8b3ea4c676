/*
 * Stacks a full-size CircleView background with a CrossView centered on it, sized in dp from the
 * static closeSize. Click listeners set on the frame are passed to the cross.
 */
package com.zalnenor.ads;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public final class CloseButtonFrame extends FrameLayout {
    /**
     * Static, so it is shared by every instance, and getCloseSize can overwrite it for all later
     * frames.
     */
    public static float closeSize = 5; // dp

    public final CrossView closeButton;

    public CloseButtonFrame(Context context) {
        super(context);
        addView(new CircleView(context), new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, getCloseSize(), getContext().getResources().getDisplayMetrics());
        LayoutParams layoutParams = new LayoutParams(size, size);
        layoutParams.gravity = Gravity.CENTER;
        closeButton = new CrossView(context);
        addView(closeButton, layoutParams);
    }

    private float getCloseSize() {
        // Values from 0 up to but not including 2 are replaced by 6 in the static field itself;
        // negative values and values of 2 or more pass through unchanged, so the default 5 gives
        // 5dp.
        if (closeSize >= 0 && closeSize < 2) {
            closeSize = 6;
        }
        return closeSize;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        View view = closeButton;
        // Null only while the field is still unassigned, for example if the superclass constructor
        // sets a listener; in that case the frame itself takes the listener.
        if (view == null) {
            super.setOnClickListener(listener);
        } else {
            view.setOnClickListener(listener);
        }
    }
}
