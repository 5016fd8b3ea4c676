/* Stand-in for the vivo ad SDK's public native ad; hands on to the app's plug-in wrapper (com.galbetec.plugin), which picks the plug-in or the built-in engine (the ad service is not rebuilt). */
package com.vivo.mobilead.nativead;

import android.app.Activity;

import com.galbetec.plugin.NativeAdProxy;

import com.vivo.ad.nativead.NativeAdListener;

public class VivoNativeAd {
    private final NativeAdProxy ad;

    public VivoNativeAd(Activity activity, NativeAdParams params, NativeAdListener listener) {
        ad = new NativeAdProxy(activity, params, listener);
    }

    public void loadAd() {
        ad.loadAd();
    }
}
