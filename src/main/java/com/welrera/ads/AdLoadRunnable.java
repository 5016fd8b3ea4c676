/*
 * Wraps an interstitial ad so that its loadAd call can be run later by anything that runs a
 * Runnable.
 */
package com.welrera.ads;

import com.qq.e.mediation.interfaces.BaseInterstitialAd;

public final class AdLoadRunnable implements Runnable {
    public final BaseInterstitialAd ad;

    public AdLoadRunnable(BaseInterstitialAd bridgeAd) {
        this.ad = bridgeAd;
    }

    @Override
    public void run() {
        this.ad.loadAd();
    }
}
