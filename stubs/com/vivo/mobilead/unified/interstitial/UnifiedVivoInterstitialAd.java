/* Stand-in for the vivo ad SDK's public interstitial ad; hands on to the app's plug-in wrapper (com.galbetec.plugin), which picks the plug-in or the built-in engine (the ad service is not rebuilt). */
package com.vivo.mobilead.unified.interstitial;

import com.galbetec.plugin.InterstitialAdWrapper;
import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoInterstitialAd {
    private final InterstitialAdWrapper ad;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        ad = new InterstitialAdWrapper(activity, params, listener);
    }

    public void loadAd() {
        ad.loadAd();
    }

    public void loadVideoAd() {
        ad.loadVideoAd();
    }

    public void setMediaListener(MediaListener listener) {
        ad.setMediaListener(listener);
    }

    public void showAd() {
        ad.showAd();
    }

    public void showVideoAd(Activity activity) {
        ad.showVideoAd(activity);
    }
}
