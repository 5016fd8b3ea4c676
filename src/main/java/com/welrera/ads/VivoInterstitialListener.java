package com.welrera.ads;

import android.app.Activity;

import com.android.gs.mad.AdCallback;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

/**
 * Video interstitial listener: shows the video ad as soon as it is ready.
 * Results: 1 shown, 4 clicked, 2 closed, 3 failed.
 */
public final class VivoInterstitialListener implements UnifiedVivoInterstitialAdListener {
    public final int errorCount;
    public final Activity activity;
    public final AdCallback callback;
    public final AdConfig config;
    public final String reportId;
    public final boolean splash;
    public final String[] posIds;

    public VivoInterstitialListener(int errorCount, Activity activity, AdCallback callback, AdConfig config, String reportId,
            boolean splash, String[] posIds) {
        this.errorCount = errorCount;
        this.activity = activity;
        this.callback = callback;
        this.config = config;
        this.reportId = reportId;
        this.splash = splash;
        this.posIds = posIds;
    }

    private void report(int code, String msg) {
        config.reportEvent(activity, posIds[0], "", "", AdConfig.SLOT_TAG, reportId, code, msg);
        if (callback != null) {
            callback.result(code, msg);
        }
    }

    @Override
    public void onAdFailed(VivoAdError error) {
        report(3, error == null ? "" : error.getMsg());
    }

    @Override
    public void onAdReady() {
        try {
            config.interstitialAd.showVideoAd(activity);
        } catch (Throwable e) {
            report(3, e.getMessage());
        }
    }

    @Override
    public void onAdClick() {
        report(4, "");
    }

    @Override
    public void onAdShow() {
        report(1, "");
    }

    @Override
    public void onAdClose() {
        report(2, "");
    }
}
