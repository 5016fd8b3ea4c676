/* Stand-in for the vivo ad SDK's public native express ad; hands on to the engine (the ad service is not rebuilt). */
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;

public class UnifiedVivoNativeExpressAd {
    private final UnifiedVivoNativeExpressAdPlugin ad;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
        ad = new UnifiedVivoNativeExpressAdPlugin(activity, params, listener);
    }

    public void loadAd() {
        ad.loadAd();
    }
}
