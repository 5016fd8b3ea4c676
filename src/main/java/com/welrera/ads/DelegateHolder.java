package com.welrera.ads;

/** Ties a DraggableAdView's drags to the popup window that hosts it (DragPopupWindow mode 1). */
public final class DelegateHolder implements AdMarker {
    public final DragPopupWindow popupWindow;

    public DelegateHolder(DragPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }
}
