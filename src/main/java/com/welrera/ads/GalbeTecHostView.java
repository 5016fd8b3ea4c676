package com.welrera.ads;

import android.app.Activity;

import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Where a native-express batch is shown: the activity, the config, its position and how it went.
 */
public final class GalbeTecHostView {
    public final Activity activity;
    public final AdConfig config;
    public final String positionId;
    public boolean success = false;
    // percent chance for the overlay form (0: decided by the config)
    public int sizeHint = 0;

    public GalbeTecHostView(Activity activity, AdConfig config, String positionId) {
        this.activity = activity;
        this.config = config;
        this.positionId = positionId;
    }

    public void onError(VivoAdError error) {
        success = false;
        config.reportEvent(activity, positionId, "", "", AdConfig.nativeExpressKey, "", 3, error.getMsg());
    }
}
