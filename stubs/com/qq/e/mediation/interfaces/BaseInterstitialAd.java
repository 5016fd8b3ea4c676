// Stand-in for the GDT ad SDK's mediation interstitial base (an ad service, not rebuilt here).
// It loads nothing and shows nothing; it only keeps the state the calls move it through.
package com.qq.e.mediation.interfaces;

import android.app.Activity;

public class BaseInterstitialAd {
    public boolean loaded;
    public boolean fullScreen;
    public Activity shownOn;
    public boolean shown;

    public void loadAd() {
        loaded = true;
        fullScreen = false;
    }

    public void loadFullScreenAD() {
        loaded = true;
        fullScreen = true;
    }

    public void show() {
        shown = loaded;
    }

    public void show(Activity activity) {
        shownOn = activity;
        show();
    }

    public void showFullScreenAD(Activity activity) {
        shownOn = activity;
        shown = loaded && fullScreen;
    }
}
