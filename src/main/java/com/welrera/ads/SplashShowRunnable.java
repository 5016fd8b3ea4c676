/*
 * Wraps a splash ad and its container so showing the ad can be posted as a Runnable and run later
 * on whichever thread executes it.
 */
package com.welrera.ads;

import android.view.ViewGroup;

import com.qq.e.mediation.interfaces.BaseSplashAd;

/**
 * Shows a splash ad in the given container.
 */
public final class SplashShowRunnable implements Runnable{

    public final BaseSplashAd ad;
    public final ViewGroup container;

    public SplashShowRunnable(BaseSplashAd ad, ViewGroup container) {
        this.ad = ad;
        this.container = container;
    }

    @Override
    public void run() {
        ad.showAd(container);
    }

}
