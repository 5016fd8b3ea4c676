/*
 * Forwards interstitial ad load and error events to an AdContext, tagging each load with the
 * inherited codeId and passing only the message for errors.
 */
package com.welrera.ads;

import com.vivo.mobilead.unified.base.VivoAdError;

public final class AdListenerAdapter extends InterstitialAdAdapter {

    public final AdContext callback;

    public AdListenerAdapter(AdContext callback) {
        this.callback = callback;
    }

    @Override
    public final void onLoaded(InterstitialAdAdapter ad) {
        callback.notifyLoaded(codeId, ad);
    }

    @Override
    public final void onError(VivoAdError error) {
        error.getCode();
        callback.notifyError(error.getMsg());
    }

}
