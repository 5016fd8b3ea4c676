/*
 * Acts first as the string callback of a config fetch and then as the SDK listener of the banner
 * it loads. onResult builds ad params from the position id found in the body, falling back to
 * adId, and starts the load. onAdReady swaps the new view into the shared config.bannerView and
 * the container. Show, click and failure events are reported to the server and then forwarded to
 * the callback.
 */
package com.welrera.ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.android.gs.mad.AdCallback;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Banner/feed load: takes the position id from the cached server config (the caller's id when
 * there is none) and puts the banner into the container. Results: 1 shown, 4 clicked, 2 closed,
 * 3 failed.
 */
public final class AdResponseHandler implements StringCallback, UnifiedVivoBannerAdListener {
    public final AdConfig config;
    public final String adId;
    public final String key;
    public final AdCallback callback;
    public final Activity activity;
    public final FrameLayout container;

    public AdResponseHandler(AdConfig config, String adId, String key, AdCallback callback, Activity activity,
                             FrameLayout container) {
        this.config = config;
        this.adId = adId;
        this.key = key;
        this.callback = callback;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public final void onResult(String body) {
        try {
            AdParams params = new AdParams.Builder(AdConfig.positionFrom(body, adId)).setWxAppid(config.wxAppId).build();
            new UnifiedVivoBannerAd(activity, params, this).loadAd();
        } catch (Throwable e) {
            // Failures while building the params or starting the load become code 3, the same code
            // as an SDK load failure.
            AdConfig.notifyCallback(config, callback, 3);
        }
    }

    @Override
    public final void onAdReady(View view) {
        // The previous banner is detached first, so config tracks only one banner view at a time.
        AdConfig.removeViewSafely(config.bannerView);
        config.bannerView = view;
        // With a null container the view is still kept in config; it is just not attached.
        if (container != null) {
            container.removeAllViews();
            container.addView(view);
        }
    }

    @Override
    public final void onAdFailed(VivoAdError error) {
        config.reportEvent(activity, adId, "", "", key, "", 3, error.getMsg());
        callback.result(3, error.getMsg());
    }

    @Override
    public final void onAdShow() {
        config.reportEvent(activity, adId, "", "", key, "", 1, "");
        callback.result(1, "");
    }

    @Override
    public final void onAdClick() {
        config.reportEvent(activity, adId, "", "", key, "", 4, "");
        callback.result(4, "");
    }

    @Override
    public final void onAdClose() {
        // The shared reference is cleared only when the view is already detached. A view still in
        // a container stays for the next onAdReady to remove.
        if (config.bannerView != null && config.bannerView.getParent() == null) {
            config.bannerView = null;
        }
        callback.result(2, "");
    }
}
