package com.welrera.ads;

/** Ties a DragAdView's drags to the popup window that hosts it (DragPopupWindow mode 0). */
public final class NativeAdHolder implements AdHolder {
    public final DragPopupWindow popupWindow;

    public NativeAdHolder(DragPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }
}
