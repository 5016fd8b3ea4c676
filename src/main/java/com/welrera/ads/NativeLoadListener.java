package com.welrera.ads;

import com.vivo.mobilead.unified.base.VivoAdError;

public final class NativeLoadListener extends AdItem {
    // role: hub (native-express ad of a GalbeTecManager3 batch)
    public final AdContext context;

    public NativeLoadListener(AdContext context) {
        this.context = context;
    }

    @Override
    public final void onLoaded(AdItem item) {
        context.notifyExpressLoaded(codeId, item);
    }

    @Override
    public final void onError(VivoAdError error) {
        context.notifyError(error.getMsg());
    }
}
