/* Stand-in for the vivo ad SDK's public float icon ad; hands on to the engine (the ad service is not rebuilt). */
package com.vivo.mobilead.unified.icon;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;

public class UnifiedVivoFloatIconAd {
    private final UnifiedVivoFloatIconAdPlugin ad;

    public UnifiedVivoFloatIconAd(Activity activity, AdParams params, UnifiedVivoFloatIconAdListener listener) {
        ad = new UnifiedVivoFloatIconAdPlugin(activity, params, listener);
    }

    public void loadAd() {
        ad.loadAd();
    }

    public void showAd(Activity activity) {
        ad.showAd(activity);
    }

    public void showAd(Activity activity, int x, int y) {
        ad.showAd(activity, x, y);
    }

    public void destroy() {
        ad.destroy();
    }
}
