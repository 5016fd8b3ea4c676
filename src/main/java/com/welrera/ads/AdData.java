/*
 * Holds the activity, ids and callback of one house banner so its two outcomes can be reported. An
 * empty answer is reported with code 3 and a click with code 4. Each report is followed by posting
 * an AdRetryTask that carries the same code to the manager's handler.
 */
package com.welrera.ads;

import android.app.Activity;

import com.android.gs.mad.AdCallback;

/** The report hooks of a house banner (PromoBanner); SplashLoadListener does the same for the house splash. */
public final class AdData implements HouseAdListener {

    public final Activity activity;
    public final String packageName;
    public final String title;
    public final String appId;
    public final AdCallback callback;
    public final AdManager manager;

    public AdData(AdManager manager, Activity activity, String packageName, String title, String appId, AdCallback callback) {
        this.manager = manager;
        this.activity = activity;
        this.packageName = packageName;
        this.title = title;
        this.appId = appId;
        this.callback = callback;
    }

    /** The answer held nothing to show: reported as failed. */
    public final void onEmpty() {
        AdConfigHolder.defaultInstance.reportEvent(this.activity, packageName, title, "",
                StringCrypt.xorDecode(new byte[]{}, new byte[]{}), appId, 3, "");
        // Posted rather than called, so the callback runs later on the handler's looper, after the
        // report has been made.
        manager.handler.post(new AdRetryTask(this.callback, 3, 1));
    }

    @Override
    public final void onAdClick() {
        AdConfigHolder.defaultInstance.reportEvent(this.activity, this.packageName, this.title, "",
                StringCrypt.xorDecode(new byte[]{}, new byte[]{}), this.appId, 4, "");
        manager.handler.post(new AdRetryTask(this.callback, 4, 1));
        // A click also clears the current banner, right after the callback task is queued.
        manager.clearBanner();
    }
}
