/* Stand-in for the vivo ad SDK's pro splash engine: its listener type has no events, so a load only runs the load step (the ad service is not rebuilt). */
package com.vivo.mobilead.unified.splash.pro;

import android.content.Context;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.VivoAdError;

public class ProVivoSplashAdPlugin extends StandInAd {
    public ProVivoSplashAdPlugin(Context context, ProVivoSplashAdListener listener, AdParams params) {
        super(context, params);
    }

    public void loadAd() {
        load();
    }

    @Override
    protected void onLoadFailed(VivoAdError error) {
    }

    @Override
    protected void onLoaded() {
    }

    @Override
    protected void onClosed() {
    }
}
