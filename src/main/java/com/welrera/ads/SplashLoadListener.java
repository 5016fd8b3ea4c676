package com.welrera.ads;

import android.app.Activity;

import com.android.gs.mad.AdCallback;

public final class SplashLoadListener implements AdItem2 {

    public final Activity activity;
    public final String platformName;
    public final String scenarioName;
    public final String placementId;
    public final AdCallback adCallback;
    public final AdManager adHolder;

    public SplashLoadListener(AdManager adHolder, Activity activity, String platformName, String scenarioName, String placementId, AdCallback adCallback) {
        this.adHolder = adHolder;
        this.activity = activity;
        this.platformName = platformName;
        this.scenarioName = scenarioName;
        this.placementId = placementId;
        this.adCallback = adCallback;
    }

    public final void onAdShow() {
        final String appKey = AdConfigHolder.defaultInstance.appKey;
        AdConfigHolder.defaultInstance.reportEvent(this.activity, platformName, scenarioName, "",
                StringCrypt.xorDecode(new byte[]{}, new byte[]{}), placementId, 3, "");
        adHolder.handler.post(new AdRetryTask(this.adCallback, 3, 1));
    }

    @Override
    public final void onAdClick() {
        final String appKey = AdConfigHolder.defaultInstance.appKey;
        AdConfigHolder.defaultInstance.reportEvent(this.activity, this.platformName, this.scenarioName, "",
                StringCrypt.xorDecode(new byte[]{}, new byte[]{}), this.placementId, 4, "");
        adHolder.handler.post(new AdRetryTask(this.adCallback, 4, 1));
        adHolder.clearCurrentSplash();
    }
}
