/* Stand-in for the vivo ad SDK's public native ad; hands on to the engine (the ad service is not rebuilt). */
package com.vivo.mobilead.nativead;

import android.app.Activity;

import com.vivo.ad.nativead.NativeAdListener;

public class VivoNativeAd {
    private final VivoNativeAdPlugin ad;

    public VivoNativeAd(Activity activity, NativeAdParams params, NativeAdListener listener) {
        ad = new VivoNativeAdPlugin(activity, params, listener);
    }

    public void loadAd() {
        ad.loadAd();
    }
}
