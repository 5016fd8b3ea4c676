/* Stand-in for the vivo ad SDK's public float icon ad; hands on to the app's plug-in wrapper (com.galbetec.plugin), which picks the plug-in or the built-in engine (the ad service is not rebuilt). */
package com.vivo.mobilead.unified.icon;

import com.galbetec.plugin.FloatIconAdWrapper;
import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;

public class UnifiedVivoFloatIconAd {
    private final FloatIconAdWrapper ad;

    public UnifiedVivoFloatIconAd(Activity activity, AdParams params, UnifiedVivoFloatIconAdListener listener) {
        ad = new FloatIconAdWrapper(activity, params, listener);
    }

    public void loadAd() {
        ad.loadAd();
    }

    public void showAd(Activity activity) {
        ad.showAd(activity);
    }

    public void showAd(Activity activity, int x, int y) {
        ad.showAdWithSize(activity, x, y);
    }

    public void destroy() {
        ad.destroy();
    }
}
