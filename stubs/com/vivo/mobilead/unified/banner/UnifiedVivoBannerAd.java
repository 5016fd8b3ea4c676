/* Stand-in for the vivo ad SDK's public banner ad; hands on to the app's plug-in wrapper (com.galbetec.plugin), which picks the plug-in or the built-in engine (the ad service is not rebuilt). */
package com.vivo.mobilead.unified.banner;

import com.galbetec.plugin.BannerAdWrapper;
import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;

public class UnifiedVivoBannerAd {
    private final BannerAdWrapper ad;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        ad = new BannerAdWrapper(activity, params, listener);
    }

    public void loadAd() {
        ad.loadAd();
    }

    public void destroy() {
        ad.destroy();
    }
}
