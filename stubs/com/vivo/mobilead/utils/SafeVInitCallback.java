/* Stand-in for the vivo ad SDK's init callback wrapper that forwards to a possibly missing callback (the ad service is not rebuilt). */
package com.vivo.mobilead.utils;

import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.unified.base.VivoAdError;

public class SafeVInitCallback implements VInitCallback {
    private final VInitCallback callback;

    public SafeVInitCallback(VInitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void suceess() {
        if (callback != null) {
            callback.suceess();
        }
    }

    @Override
    public void failed(VivoAdError error) {
        if (callback != null) {
            callback.failed(error);
        }
    }
}
