/* Stand-in for the vivo ad SDK's interstitial listener (the ad service is not rebuilt). */
package com.vivo.mobilead.unified.interstitial;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoInterstitialAdListener {
    void onAdFailed(VivoAdError error);

    void onAdReady();

    void onAdClick();

    void onAdShow();

    void onAdClose();
}
