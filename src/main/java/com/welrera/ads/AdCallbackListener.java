package com.welrera.ads;

import com.android.gs.mad.AdCallback;

/**
 * Callback for loads whose result nobody waits for (3: extra interstitial, 5: express after
 * a close, 7: bridged-SDK permissions); kind tells them apart.
 */
public final class AdCallbackListener extends AdCallback {
    public final int kind;
    public int lastCode = 0;

    public AdCallbackListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void result(int code, String msg) {
        lastCode = code;
    }
}
