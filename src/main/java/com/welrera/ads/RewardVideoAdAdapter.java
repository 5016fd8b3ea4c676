/*
 * Adapts vivo reward video listener callbacks: each event is forwarded first to the optional
 * listener field, and the ready and failed events then reach the abstract onLoaded and onError
 * hooks. All listener methods are final, so subclasses react only through those two hooks. Click,
 * show, close and reward verification reach only the listener.
 */
package com.welrera.ads;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

/**
 * Helper class for vivo SDK listener.
 */
public abstract class RewardVideoAdAdapter implements UnifiedVivoRewardVideoAdListener {
    public UnifiedVivoRewardVideoAd ad;
    public String codeId = "";
    /**
     * May stay null; every forward checks it first.
     */
    public RewardVideoAdListener listener;

    public abstract void onLoaded(RewardVideoAdAdapter ad);

    public abstract void onError(VivoAdError error);

    @Override
    public final void onAdFailed(final VivoAdError adError) {
        if (listener != null) {
            listener.onAdFailed(adError);
        }
        // Runs after the forward, so the listener sees the failure before the subclass hook does.
        onError(adError);
    }

    @Override
    public final void onAdReady() {
        if (listener != null) {
            listener.onAdReady();
        }
        onLoaded(this);
    }

    @Override
    public final void onAdClick() {
        if (listener != null) {
            listener.onAdClick();
        }
    }

    @Override
    public final void onAdShow() {
        if (listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    public final void onAdClose() {
        if (listener != null) {
            listener.onAdClose();
        }
    }

    @Override
    public final void onRewardVerify() {
        if (listener != null) {
            listener.onRewardVerify();
        }
    }
}
