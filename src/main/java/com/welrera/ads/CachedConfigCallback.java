/*
 * Takes the body of a cached-config request and routes it by kind, which the constructor fixes
 * along with what target holds: a key, a SplashAdCallback or a manager/callback pair. For kinds 1
 * and 2 an empty or unusable body becomes failure code 3 on the callback; for kind 0 it is
 * ignored.
 */
package com.welrera.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.android.gs.mad.AdCallback;

import org.json.JSONObject;

/**
 * kind 0 (AdConfig, Activity, key): preload, keeps the fetched config as the current source
 * rotation; kind 1 (AdConfig, SplashAdCallback, Activity): splash ad from the cached config;
 * kind 2 (AdManager, AdCallback, Activity): the house splash ad the cached config describes.
 */
public final class CachedConfigCallback implements StringCallback {
    public final int kind;
    public final AdConfig config;
    public final Object target;
    public final Activity activity;

    public CachedConfigCallback(AdConfig config, Activity activity, String key) {
        this.kind = 0;
        this.config = config;
        this.target = key;
        this.activity = activity;
    }

    public CachedConfigCallback(AdConfig config, SplashAdCallback callback, Activity activity) {
        this.kind = 1;
        this.config = config;
        this.target = callback;
        this.activity = activity;
    }

    public CachedConfigCallback(AdManager manager, AdCallback callback, Activity activity) {
        this.kind = 2;
        // Kind 2 takes no config argument, so its failures are reported against the shared default
        // AdConfig.
        this.config = AdConfigHolder.defaultInstance;
        // Manager and callback are packed at indices 0 and 1, the order the kind 2 branch unpacks.
        this.target = new Object[]{manager, callback};
        this.activity = activity;
    }

    @Override
    public final void onResult(String body) {
        switch (kind) {
            case 0:
                if (!TextUtils.isEmpty(body)) {
                    try {
                        // Invalid JSON leaves the rotation untouched because the exception is
                        // swallowed; a missing key passes an empty string on.
                        config.itemRotation.parseConfig(new JSONObject(body).optString(AdConfig.configKey));
                    } catch (Throwable ignored) {
                    }
                }
                break;
            case 2: {
                Object[] pair = (Object[]) target;
                if (TextUtils.isEmpty(body)) {
                    AdConfig.notifyCallback(config, (AdCallback) pair[1], 3);
                } else {
                    ((AdManager) pair[0]).loadInterstitial(activity, body, (AdCallback) pair[1], "");
                }
                break;
            }
            // Only kind 1 reaches default.
            default:
                SplashAdCallback callback = (SplashAdCallback) target;
                try {
                    JSONObject json = new JSONObject(body);
                    String id = json.optString(AdConfig.configKey);
                    if (TextUtils.isEmpty(id)) {
                        // A missing or empty id takes the same code 3 path as a body that is not
                        // JSON.
                        throw new IllegalStateException();
                    }
                    // Exceptions thrown inside loadSplashAd also land in the catch and report code
                    // 3.
                    config.loadSplashAd(0, activity, callback, id, "");
                } catch (Throwable e) {
                    AdConfig.notifyCallback(config, callback, 3);
                }
                break;
        }
    }
}
