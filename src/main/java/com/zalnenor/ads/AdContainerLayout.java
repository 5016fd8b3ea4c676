/*
 * A plain FrameLayout subclass with no added behaviour, created only from code.
 */
package com.zalnenor.ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdContainerLayout extends FrameLayout {
    public AdContainerLayout(Context context) {
        super(context);
    }
}
