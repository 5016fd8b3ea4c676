/*
 * Abstract PopupWindow base whose only addition is a default state constant of zero.
 */
package com.welrera.ads;

import android.widget.PopupWindow;

public abstract class BasePopup extends PopupWindow {

    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }
}
