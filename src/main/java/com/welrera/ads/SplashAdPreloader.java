/*
 * Wraps a BaseSplashAd as a Runnable whose run() only calls fetchAdOnly(), so the fetch can be
 * scheduled like any task.
 */
package com.welrera.ads;

import com.qq.e.mediation.interfaces.BaseSplashAd;

public final class SplashAdPreloader implements Runnable {

    public final BaseSplashAd ad;

    public SplashAdPreloader(BaseSplashAd ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        ad.fetchAdOnly();
    }
}
