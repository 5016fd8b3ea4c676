/*
 * Base for the interstitial and reward-video listeners. Subclasses implement show, and every SDK
 * event goes through report. report sends the code to the server under the first position id and
 * then passes it to the callback when one is set.
 */
package com.welrera.ads;

import android.app.Activity;

import com.android.gs.mad.AdCallback;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Shows a loaded interstitial or reward video as soon as it is ready and reports its events to the
 * callback: 1 shown, 4 clicked, 2 closed, 3 failed (8 reward earned in the reward form).
 */
public abstract class AdShowListener {
    public final int errorCount;
    public final Activity activity;
    public final AdCallback callback;
    public final AdConfig config;
    public final String reportId;
    public final boolean splash;
    public final String[] posIds;

    public AdShowListener(int errorCount, Activity activity, AdCallback callback, AdConfig config, String reportId,
                          boolean splash, String[] posIds) {
        this.errorCount = errorCount;
        this.activity = activity;
        this.callback = callback;
        this.config = config;
        this.reportId = reportId;
        this.splash = splash;
        this.posIds = posIds;
    }

    protected abstract void show();

    protected final void report(int code, String msg) {
        // posIds needs at least one entry, or this throws before the callback is told.
        config.reportEvent(activity, posIds[0], "", "", AdConfig.SLOT_TAG, reportId, code, msg);
        if (callback != null) {
            callback.result(code, msg);
        }
    }

    public void onAdFailed(VivoAdError error) {
        report(3, error == null ? "" : error.getMsg());
    }

    public void onAdReady() {
        try {
            // show runs inside onAdReady, so a throw while showing is reported as code 3 with the
            // exception's message.
            show();
        } catch (Throwable e) {
            report(3, e.getMessage());
        }
    }

    public void onAdClick() {
        report(4, "");
    }

    public void onAdShow() {
        report(1, "");
    }

    public void onAdClose() {
        report(2, "");
    }
}
