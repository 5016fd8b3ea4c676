package com.welrera.ads;

import android.view.View;

import com.zalnenor.ads.DragAdView;
import com.zalnenor.ads.NativeAdLayout;
import com.zalnenor.ads.PromoBanner;

/**
 * Tap on an ad view, by kind: 0 house banner and 1 house floating icon are clicked (their
 * TimeoutRunnable click kinds), 2 the native card's close, 3 the native banner's close buttons
 * (the listener is told the ad closed).
 */
public final class AdEventListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public AdEventListener(PromoBanner promoBanner) {
        this.kind = 0;
        this.target = promoBanner;
    }

    public AdEventListener(DragAdView dragAdView) {
        this.kind = 1;
        this.target = dragAdView;
    }

    public AdEventListener(NativeAdLayout nativeAdLayout) {
        this.kind = 2;
        this.target = nativeAdLayout;
    }

    public AdEventListener(NativeAdCallback nativeAdCallback) {
        this.kind = 3;
        this.target = nativeAdCallback;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                PromoBanner banner = (PromoBanner) target;
                banner.mainHandler.post(new TimeoutRunnable(banner));
                return;
            case 1:
                DragAdView dragAdView = (DragAdView) target;
                dragAdView.mainHandler.post(new TimeoutRunnable(dragAdView));
                return;
            case 2:
                NativeAdLayout nativeAdLayout = (NativeAdLayout) target;
                nativeAdLayout.handler.post(new TimeoutRunnable(nativeAdLayout));
                return;
            default:
                ((NativeAdCallback) target).onAdClose();
        }
    }
}
