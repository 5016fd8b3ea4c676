/*
 * One listener class serves two roles, chosen by its constructor. The AdContext role forwards
 * native-express load results and errors to the batch context. The house-icon role reports a
 * click, posts a retry task and cancels the loaders. Each constructor sets the other role's fields
 * to null, so onLoaded and onError need the first constructor and onAdClick needs the second.
 */
package com.welrera.ads;

import android.app.Activity;

import com.vivo.mobilead.unified.base.VivoAdError;

public final class NativeLoadListener extends AdItem implements HouseAdListener {
    // a native-express ad of a GalbeTecAdLoader batch
    public final AdContext context;

    public NativeLoadListener(AdContext context) {
        this.context = context;
        this.adManager = null;
        this.activity = null;
        this.packageName = null;
        this.title = null;
        this.appId = null;
        this.callback = null;
    }

    // the house floating icon (DragAdView): its report hooks, as AdData's
    public final AdManager adManager;
    public final Activity activity;
    public final String packageName;
    public final String title;
    public final String appId;
    public final AdCallbackListener callback;

    public NativeLoadListener(AdManager adManager, Activity activity, String packageName, String title, String appId,
                              AdCallbackListener callback) {
        this.context = null;
        this.adManager = adManager;
        this.activity = activity;
        this.packageName = packageName;
        this.title = title;
        this.appId = appId;
        this.callback = callback;
    }

    @Override
    public final void onAdClick() {
        // Reports a click (4) through the default config, then posts AdRetryTask(callback, 4, 1)
        // on the manager's handler, then stops the running loaders.
        AdConfigHolder.defaultInstance.reportEvent(activity, packageName, title, "",
                StringCrypt.xorDecode(new byte[]{}, new byte[]{}), appId, 4, "");
        adManager.handler.post(new AdRetryTask(callback, 4, 1));
        adManager.cancelLoaders();
    }

    @Override
    public final void onLoaded(AdItem item) {
        // codeId comes from AdItem and is set by TaskWrapper to the position id before the load
        // starts.
        context.notifyExpressLoaded(codeId, item);
    }

    @Override
    public final void onError(VivoAdError error) {
        context.notifyError(error.getMsg());
    }
}
