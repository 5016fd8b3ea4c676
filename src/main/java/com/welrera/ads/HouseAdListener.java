package com.welrera.ads;

/**
 * The report hooks of one house ad, handed to the view that shows it (SplashLoadListener, AdData,
 * NativeLoadListener).
 */
public interface HouseAdListener {
    void onAdClick();
}
