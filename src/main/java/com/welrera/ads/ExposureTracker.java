package com.welrera.ads;

import android.graphics.Rect;
import android.view.View;

/**
 * Keeps the feed item that is playing now and measures how much of a view shows.
 */
public class ExposureTracker {

    public ItemAdapter.ItemViewHolder activeHolder;

    /** Whether at least pct percent of the view's height is on screen. */
    public boolean isViewVisible(View view, int pct) {
        Rect rect = new Rect();
        if (view == null || view.getVisibility() != View.VISIBLE || !view.getLocalVisibleRect(rect) || view.getHeight() <= 0) {
            return false;
        }
        return rect.height() * 100 >= pct * view.getHeight();
    }
}
