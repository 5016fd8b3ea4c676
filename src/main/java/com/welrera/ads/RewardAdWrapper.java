/*
 * Adapts reward video callbacks to a RewardBatch, tagging successful loads with the stored ad id
 * and turning errors into a code and a message.
 */
package com.welrera.ads;

import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Forwards reward video load results to the callback.
 */
public final class RewardAdWrapper extends RewardVideoAdAdapter {
    public final RewardBatch callback;
    public final String adId;

    public RewardAdWrapper(RewardBatch callback, String adId) {
        this.callback = callback;
        this.adId = adId;
    }

    @Override
    public final void onLoaded(RewardVideoAdAdapter ad) {
        // Passes adId along with the loaded ad, so the batch receives which id finished loading.
        callback.onLoaded(adId, ad);
    }

    @Override
    public final void onError(VivoAdError error) {
        // Error reports carry no ad id, only the error's code and message.
        callback.onError(error.getCode(), error.getMsg());
    }
}
