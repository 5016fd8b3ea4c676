/*
 * Supplies the show step to AdShowListener, passing every constructor argument straight through.
 */
package com.welrera.ads;

import android.app.Activity;

import com.android.gs.mad.AdCallback;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

/**
 * Video interstitial listener: shows the video ad as soon as it is ready.
 */
public final class VivoInterstitialListener extends AdShowListener implements UnifiedVivoInterstitialAdListener {

    public VivoInterstitialListener(int errorCount, Activity activity, AdCallback callback, AdConfig config, String reportId,
            boolean splash, String[] posIds) {
        super(errorCount, activity, callback, config, reportId, splash, posIds);
    }

    @Override
    protected void show() {
        // Plays the interstitial the config holds, so config.interstitialAd must be set before
        // show runs.
        config.interstitialAd.showVideoAd(activity);
    }
}
