package com.welrera.ads;

import android.app.Activity;

import com.vivo.mobilead.unified.base.VivoAdError;

public final class NativeLoadListener extends AdItem implements AdItem2 {
    // native-express ad of a GalbeTecAdLoader batch
    public final AdContext context;

    public NativeLoadListener(AdContext context) {
        this.context = context;
        this.adManager = null;
        this.appId = null;
        this.placementId = null;
        this.adType = null;
        this.requestId = null;
        this.callback = null;
    }

    // role: house ads (the house floating icon, DragAdView): its report hooks, as AdData's
    public final AdManager adManager;
    public final Activity appId;
    public final String placementId;
    public final String adType;
    public final String requestId;
    public final AdCallbackListener callback;

    public NativeLoadListener(AdManager adManager, Activity appId, String placementId, String adType, String requestId,
                              AdCallbackListener callback) {
        this.context = null;
        this.adManager = adManager;
        this.appId = appId;
        this.placementId = placementId;
        this.adType = adType;
        this.requestId = requestId;
        this.callback = callback;
    }

    @Override
    public final void onAdClick() {
        AdConfigHolder.defaultInstance.reportEvent(appId, placementId, adType, "",
                StringCrypt.xorDecode(new byte[]{}, new byte[]{}), requestId, 4, "");
        adManager.handler.post(new AdRetryTask(callback, 4, 1));
        adManager.cancelLoaders();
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
