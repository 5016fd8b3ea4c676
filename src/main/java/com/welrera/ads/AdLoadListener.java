package com.welrera.ads;

/**
 * Receives the interstitial and reward-video ads the loader (GalbeTecAdLoader) has ready.
 */
public interface AdLoadListener {
    void onInterstitialLoaded(InterstitialAdAdapter ad, boolean showImmediately);

    void onRewardLoaded(RewardVideoAdAdapter ad, boolean showImmediately);
}
