/*
 * Joins vivo native-ad callbacks to AdShowListener's handlers. A load stores the responses and
 * calls onAdReady, while show and click events are forwarded. A no-ad error is reported as event
 * 3. show() hands the stored responses, the single position id and showIndex to
 * AdConfig.loadNativeAd.
 */
package com.welrera.ads;

import android.app.Activity;

import com.android.gs.mad.AdCallback;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;

import java.util.List;

/**
 * Native ad of a waterfall step: shows it as soon as it is loaded (AdConfig.loadNativeAd) and
 * reports its events to the callback: 1 shown, 4 clicked, 2 closed, 3 failed.
 */
public final class NativeAdLoadListener extends AdShowListener implements NativeAdListener {
    public final int showIndex;
    /**
     * Null until onADLoaded sets it; show() passes whatever is set.
     */
    public List<NativeResponse> responses;

    public NativeAdLoadListener(AdConfig config, AdCallback callback, Activity activity, String posId, String reportId,
                                int showIndex, int errorCount, boolean splash) {
        super(errorCount, activity, callback, config, reportId, splash, new String[]{posId});
        this.showIndex = showIndex;
    }

    @Override
    protected void show() {
        config.loadNativeAd(activity, posIds[0], callback, showIndex, reportId, -1, -1, -1, responses);
    }

    @Override
    public void onADLoaded(List<NativeResponse> list) {
        responses = list;
        onAdReady();
    }

    @Override
    public void onAdShow(NativeResponse response) {
        onAdShow();
    }

    @Override
    public void onClick(NativeResponse response) {
        onAdClick();
    }

    @Override
    public void onNoAD(AdError error) {
        // A null error is reported with an empty message.
        report(3, error == null ? "" : error.getErrorMsg());
    }
}
