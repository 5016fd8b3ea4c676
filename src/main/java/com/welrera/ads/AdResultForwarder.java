/*
 * Wraps an AdSlotHolder. On result code 2 it first starts an express-ad load for the default
 * interstitial position, using the holder's activity and a kind-3 AdCallbackListener. Every
 * result, code 2 included, is then passed through unchanged.
 */
package com.welrera.ads;

import com.android.gs.mad.AdCallback;
import com.android.gs.mad.Constans;

public final class AdResultForwarder extends AdCallback {
    public final AdSlotHolder delegate;
    public final int positionType;

    public AdResultForwarder(AdSlotHolder delegate, int positionType) {
        this.delegate = delegate;
        this.positionType = positionType;
    }

    @Override
    public final void result(int code, String msg) {
        if (2 == code) {
            AdLoader.loadExpressAd(this.delegate.manager.mActivity,
                    new AdCallbackListener(3),
                    Constans.DEFAULT_INTERSTIAL_POSITION_ID
            );
        }
        this.delegate.result(code, msg);
    }
}
