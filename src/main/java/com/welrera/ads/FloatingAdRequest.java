/*
 * The load happens in two steps. onResult gets the server config body, builds AdParams with the
 * chosen position id and the config's wxAppId, and starts the float-icon load. After that the SDK
 * drives the listener methods, and each one maps to a result code on callback. onAdReady depends
 * on onResult having run first, because it uses the ad created there.
 */
package com.welrera.ads;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;

/**
 * Float-icon load: takes the position id from the cached server config (the caller's id when
 * there is none) and shows the icon at (x, y) when ready (at its default place when x or y is
 * unknown). Results: 1 shown, 4 clicked, 2 closed, 3 failed.
 */
public final class FloatingAdRequest implements StringCallback, UnifiedVivoFloatIconAdListener {
    public final AdConfig config;
    public final String adId;
    public final String key;
    public final AdResultCallback callback;
    public final int x;
    public final int y;
    public final Activity activity;
    public final int slot;
    /**
     * This is null until onResult creates it. onAdReady reads it to show the icon.
     */
    public UnifiedVivoFloatIconAd ad;

    public FloatingAdRequest(AdConfig config, String adId, String key, AdResultCallback callback, int x, int y,
                             Activity activity, int slot) {
        this.config = config;
        this.adId = adId;
        this.key = key;
        this.callback = callback;
        this.x = x;
        this.y = y;
        this.activity = activity;
        this.slot = slot;
    }

    @Override
    public final void onResult(String body) {
        try {
            AdParams params = new AdParams.Builder(AdConfig.positionFrom(body, adId)).setWxAppid(config.wxAppId).build();
            ad = new UnifiedVivoFloatIconAd(activity, params, this);
            ad.loadAd();
        } catch (Throwable e) {
            AdConfig.notifyCallback(config, callback, 3);
        }
    }

    @Override
    public final void onAdReady() {
        // Both coordinates must be non-negative. For example, (0, 120) shows the icon at that
        // spot, while (-1, 120) falls back to the SDK's default placement.
        if (x >= 0 && y >= 0) {
            ad.showAd(activity, x, y);
        } else {
            ad.showAd(activity);
        }
    }

    @Override
    public final void onAdFailed(VivoAdError error) {
        // An SDK failure goes straight to callback and passes the error's message as msg.
        callback.result(3, error.getMsg());
    }

    @Override
    public final void onAdShow() {
        // Only a show is reported through reportEvent, with event code 1, and it is reported
        // before callback hears of it.
        config.reportEvent(activity, adId, "", "", key, "", 1, "");
        callback.result(1, "");
    }

    @Override
    public final void onAdClick() {
        callback.result(4, "");
    }

    @Override
    public final void onAdClose() {
        callback.result(2, "");
    }
}
