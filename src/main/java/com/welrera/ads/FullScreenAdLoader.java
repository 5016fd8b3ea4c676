/*
 * A Runnable that calls loadFullScreenAD on the ad it holds, so the load can be posted to run
 * later.
 */
package com.welrera.ads;

import com.qq.e.mediation.interfaces.BaseInterstitialAd;

public final class FullScreenAdLoader implements Runnable {
    public final BaseInterstitialAd ad;

    public FullScreenAdLoader(BaseInterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        ad.loadFullScreenAD();
    }
}
