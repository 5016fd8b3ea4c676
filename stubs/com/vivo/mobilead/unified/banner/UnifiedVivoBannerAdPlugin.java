/* Stand-in for the vivo ad SDK's banner engine: hands a green placeholder strip to onAdReady and reports shown once it is attached (the ad service is not rebuilt). */
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoBannerAdPlugin extends StandInAd {
    private final Activity activity;
    private final UnifiedVivoBannerAdListener listener;

    public UnifiedVivoBannerAdPlugin(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        super(activity, params);
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd() {
        load();
    }

    @Override
    protected void onLoadFailed(VivoAdError error) {
        listener.onAdFailed(error);
    }

    @Override
    protected void onLoaded() {
        ready = false;
        View view = createPlaceholder(activity, Color.rgb(0, 150, 70));
        listener.onAdReady(view);
        if (view.getParent() != null) {
            listener.onAdShow();
        }
    }

    @Override
    protected void onClosed() {
        listener.onAdClose();
    }
}
