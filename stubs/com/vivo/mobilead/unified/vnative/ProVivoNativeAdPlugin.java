/* Stand-in for the vivo ad SDK's pro native engine: its listener type has no events, so a load only runs the load step (the ad service is not rebuilt). */
package com.vivo.mobilead.unified.vnative;

import android.content.Context;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.VivoAdError;

public class ProVivoNativeAdPlugin extends StandInAd {
    public ProVivoNativeAdPlugin(Context context, AdParams params, ProVivoNativeAdListener listener) {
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
