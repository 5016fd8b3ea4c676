/*
 * Passes a native-express ad's SDK events on to two parties. The listener set on the item gets
 * each event first, and then the abstract hooks onLoaded and onError let the owning batch react to
 * load success or failure. The ready view is kept in expressView so it can be shown later.
 */
package com.welrera.ads;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

/**
 * Native-express ad of a batch: keeps its view once loaded and passes every event on to the
 * listener set when it is shown.
 */
public abstract class AdItem implements UnifiedVivoNativeExpressAdListener {
    public String codeId = "";
    public VivoNativeExpressView expressView;
    public UnifiedVivoNativeExpressAdListener listener;

    public abstract void onLoaded(AdItem item);

    public abstract void onError(VivoAdError error);

    @Override
    public final void onAdReady(VivoNativeExpressView view) {
        // The view is stored before either callback runs, so the listener and onLoaded can already
        // read expressView.
        expressView = view;
        // A null listener is skipped, but load and failure still reach onLoaded and onError.
        if (listener != null) {
            listener.onAdReady(view);
        }
        onLoaded(this);
    }

    @Override
    public final void onAdFailed(VivoAdError error) {
        if (listener != null) {
            listener.onAdFailed(error);
        }
        onError(error);
    }

    @Override
    public final void onAdShow(VivoNativeExpressView view) {
        if (listener != null) {
            listener.onAdShow(view);
        }
    }

    @Override
    public final void onAdClick(VivoNativeExpressView view) {
        if (listener != null) {
            listener.onAdClick(view);
        }
    }

    @Override
    public final void onAdClose(VivoNativeExpressView view) {
        if (listener != null) {
            listener.onAdClose(view);
        }
    }
}
