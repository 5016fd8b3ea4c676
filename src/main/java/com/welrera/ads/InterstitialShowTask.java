/*
 * Runnable that holds an interstitial ad and an optional activity so the show call can run later,
 * for example from a handler.
 */
package com.welrera.ads;

import android.app.Activity;

import com.qq.e.mediation.interfaces.BaseInterstitialAd;

public final class InterstitialShowTask implements Runnable {
    public final Activity activity;
    public final BaseInterstitialAd ad;

    public InterstitialShowTask(Activity activity, BaseInterstitialAd ad) {
        this.activity = activity;
        this.ad = ad;
    }

    @Override
    public void run() {
        // Uses the activity-bound show when an activity was supplied; a null activity falls back
        // to the no-argument show.
        if (activity != null) {
            ad.show(activity);
        } else {
            ad.show();
        }
    }
}
