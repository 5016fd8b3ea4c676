package com.welrera.ads;

/** Drag listener type of DraggableAdView; DelegateHolder ties it to the popup that hosts the view. */
public interface AdMarker {
}
