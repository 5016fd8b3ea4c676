package com.welrera.ads;

/** The same fallback close as AdActionListener, under the name NativeAdCardView and DraggableAdView use too. */
public final class ClickHandler extends AdActionListener {
    public ClickHandler(int code) {
        super(code);
    }
}
