// Stand-in for the float-menu library (a small working replacement): what one menu entry shows.
package com.yw.game.floatmenu;

import android.graphics.Bitmap;

public class FloatItem {
    public final String title;
    public final int titleColor;
    public final int bgColor;
    public final Bitmap icon;
    public final String dot;

    public FloatItem(String title, int titleColor, int bgColor, Bitmap icon, String dot) {
        this.title = title;
        this.titleColor = titleColor;
        this.bgColor = bgColor;
        this.icon = icon;
        this.dot = dot;
    }
}
