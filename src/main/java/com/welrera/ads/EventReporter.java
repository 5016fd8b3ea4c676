package com.welrera.ads;

import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.unified.base.VivoAdError;

public final class EventReporter implements VInitCallback {
    // role: hub (ad SDK init callback of FlagHolder.initSdk)
    public final VInitCallback callback;

    public EventReporter(VInitCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void suceess() {
        FlagHolder.initialized = true;
        if (callback != null) {
            callback.suceess();
        }
    }

    @Override
    public final void failed(VivoAdError error) {
        if (callback != null) {
            callback.failed(error);
        }
    }
}
