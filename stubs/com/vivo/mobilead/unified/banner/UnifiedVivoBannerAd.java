/* Stand-in for the vivo ad SDK's public banner ad; hands on to the engine (the ad service is not rebuilt). */
package com.vivo.mobilead.unified.banner;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;

public class UnifiedVivoBannerAd {
    private final UnifiedVivoBannerAdPlugin ad;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        ad = new UnifiedVivoBannerAdPlugin(activity, params, listener);
    }

    public void loadAd() {
        ad.loadAd();
    }

    public void destroy() {
        ad.destroy();
    }
}
