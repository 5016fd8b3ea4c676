/*
 * Turns a native express ad's callbacks into events reported under the position id it was built
 * with, through AdConfigHolder.defaultInstance; a close also tears down that holder's native
 * express ad and its banner view.
 */
package com.welrera.ads;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

/**
 * Events of a shown native-express ad: reported against its position; a close removes the
 * express views the config holds.
 */
public final class VivoNativeAdListener implements UnifiedVivoNativeExpressAdListener {
    public final GalbeTecAdLoader manager;
    public final String positionId;

    public VivoNativeAdListener(GalbeTecAdLoader manager, String positionId) {
        this.manager = manager;
        this.positionId = positionId;
    }

    /**
     * Event codes used here: 1 shown, 2 closed, 3 failed with the error message, 4 clicked; the
     * other text fields are sent empty.
     */
    private void report(int code, String msg) {
        AdConfigHolder.defaultInstance.reportEvent(AdConfigHolder.defaultInstance.appContext, positionId, "", "",
                AdConfig.nativeExpressKey, "", code, msg);
    }

    /**
     * Ready sends no event.
     */
    @Override
    public final void onAdReady(VivoNativeExpressView view) {
    }

    @Override
    public final void onAdFailed(VivoAdError error) {
        report(3, error.getMsg());
    }

    @Override
    public final void onAdShow(VivoNativeExpressView view) {
        report(1, "");
    }

    @Override
    public final void onAdClick(VivoNativeExpressView view) {
        report(4, "");
    }

    @Override
    public final void onAdClose(VivoNativeExpressView view) {
        report(2, "");
        // The close is reported before the ad is destroyed and its view removed.
        AdConfigHolder.defaultInstance.destroyNativeExpress();
        AdConfig.removeViewSafely(AdConfigHolder.defaultInstance.bannerView);
    }
}
