/* Stand-in for the vivo ad SDK's native ad listener (the ad service is not rebuilt). */
package com.vivo.ad.nativead;

import com.vivo.ad.model.AdError;

import java.util.List;

public interface NativeAdListener {
    void onADLoaded(List<NativeResponse> list);

    void onAdShow(NativeResponse response);

    void onClick(NativeResponse response);

    void onAdClose();

    void onNoAD(AdError error);
}
