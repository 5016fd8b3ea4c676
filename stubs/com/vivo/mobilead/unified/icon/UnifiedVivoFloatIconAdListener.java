/* Stand-in for the vivo ad SDK's float icon listener (the ad service is not rebuilt). */
package com.vivo.mobilead.unified.icon;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoFloatIconAdListener {
    void onAdFailed(VivoAdError error);

    void onAdReady();

    void onAdClick();

    void onAdShow();

    void onAdClose();
}
