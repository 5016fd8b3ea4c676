package com.welrera.ads;

import android.view.View;

import com.zalnenor.ads.DragAdView;
import com.zalnenor.ads.PromoBanner;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    // kinds 0 and 1: the close button of the house banner and of the house
    // floating icon takes the ad away and reports it closed (2)
    public ActionClickListener(PromoBanner promoBanner) {
        this.kind = 0;
        this.target = promoBanner;
    }

    public ActionClickListener(DragAdView dragAdView) {
        this.kind = 1;
        this.target = dragAdView;
    }

    // kind 2: the close button of an express banner takes it off the screen
    public ActionClickListener(GalbeTecHostView hostView) {
        this.kind = 2;
        this.target = hostView;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                AdData adData = ((PromoBanner) target).adData;
                if (adData != null) {
                    adData.manager.clearBanner();
                    adData.manager.handler.post(new AdRetryTask(adData.callback, 2, 1));
                }
                return;
            }
            case 2: {
                AdConfig config = ((GalbeTecHostView) target).config;
                AdConfig.removeViewSafely(config.bannerView);
                config.bannerView = null;
                return;
            }
            default: {
                NativeLoadListener listener = ((DragAdView) target).nativeLoadListener;
                if (listener != null) {
                    listener.adManager.cancelLoaders();
                    listener.adManager.handler.post(new AdRetryTask(listener.callback, 2, 1));
                }
            }
        }
    }
}
