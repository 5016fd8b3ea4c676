/* Stand-in for the vivo ad SDK's public native express ad; hands on to the app's plug-in wrapper (com.galbetec.plugin), which picks the plug-in or the built-in engine (the ad service is not rebuilt). */
package com.vivo.mobilead.unified.nativead;

import com.galbetec.plugin.NativeExpressAdWrapper;
import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;

public class UnifiedVivoNativeExpressAd {
    private final NativeExpressAdWrapper ad;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
        ad = new NativeExpressAdWrapper(activity, params, listener);
    }

    public void loadAd() {
        ad.loadAd();
    }
}
