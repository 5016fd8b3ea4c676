package com.welrera.ads;

import android.graphics.Bitmap;
import android.view.View;

import com.yw.game.floatmenu.FloatItem;

/**
 * One entry of the privacy float menu: what it shows, and what a tap on it does.
 */
public class FloatMenuItem extends FloatItem {
    public final View.OnClickListener listener;

    public FloatMenuItem(String title, int titleColor, int bgColor, Bitmap icon, String dot, View.OnClickListener listener) {
        super(title, titleColor, bgColor, icon, dot);
        this.listener = listener;
    }
}
