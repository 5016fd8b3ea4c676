/*
 * Listener tied to one splash ad request. It holds the request's activity, package name, title,
 * app ID, callback and manager. On error or click it reports an event to
 * AdConfigHolder.defaultInstance and posts an AdRetryTask carrying the callback to the manager's
 * handler.
 */
package com.welrera.ads;

import android.app.Activity;

import com.android.gs.mad.AdCallback;

public final class SplashLoadListener implements HouseAdListener {

    public final Activity activity;
    public final String packageName;
    public final String title;
    public final String appId;
    public final AdCallback adCallback;
    public final AdManager manager;

    public SplashLoadListener(AdManager manager, Activity activity, String packageName, String title, String appId, AdCallback adCallback) {
        this.manager = manager;
        this.activity = activity;
        this.packageName = packageName;
        this.title = title;
        this.appId = appId;
        this.adCallback = adCallback;
    }

    public final void onAdError() {
        AdConfigHolder.defaultInstance.reportEvent(this.activity, packageName, title, "",
                StringCrypt.xorDecode(new byte[]{}, new byte[]{}), appId, 3, "");
        // Posting through manager.handler delivers the result on that handler's thread rather than
        // the caller's; code 3 marks the error path.
        manager.handler.post(new AdRetryTask(this.adCallback, 3, 1));
    }

    @Override
    public final void onAdClick() {
        AdConfigHolder.defaultInstance.reportEvent(this.activity, this.packageName, this.title, "",
                StringCrypt.xorDecode(new byte[]{}, new byte[]{}), this.appId, 4, "");
        manager.handler.post(new AdRetryTask(this.adCallback, 4, 1));
        // The click path also clears the current splash, after posting; the error path does not.
        manager.clearCurrentSplash();
    }
}
