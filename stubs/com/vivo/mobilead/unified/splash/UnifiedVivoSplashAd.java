/* Stand-in for the vivo ad SDK's public splash ad; hands on to the engine (the ad service is not rebuilt). */
package com.vivo.mobilead.unified.splash;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;

public class UnifiedVivoSplashAd {
    private final UnifiedVivoSplashAdPlugin ad;

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        ad = new UnifiedVivoSplashAdPlugin(activity, listener, params);
    }

    public void loadAd() {
        ad.loadAd();
    }

    public void destroy() {
        ad.destroy();
    }
}
