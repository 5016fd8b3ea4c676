package com.welrera.ads;

/** Drag listener type of DragAdView; NativeAdHolder ties it to the popup that hosts the view. */
public interface AdHolder {
}
