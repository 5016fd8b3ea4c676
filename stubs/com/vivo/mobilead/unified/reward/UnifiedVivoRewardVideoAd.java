/* Stand-in for the vivo ad SDK's public reward video ad; hands on to the app's plug-in wrapper (com.galbetec.plugin), which picks the plug-in or the built-in engine (the ad service is not rebuilt). */
package com.vivo.mobilead.unified.reward;

import com.galbetec.plugin.RewardVideoAdProxy;
import android.app.Activity;
import android.content.Context;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoRewardVideoAd {
    private final RewardVideoAdProxy ad;

    public UnifiedVivoRewardVideoAd(Context context, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        ad = new RewardVideoAdProxy(context, params, listener);
    }

    public void loadAd() {
        ad.loadAd();
    }

    public void setMediaListener(MediaListener listener) {
        ad.setMediaListener(listener);
    }

    public void showAd(Activity activity) {
        ad.showAd(activity);
    }

    public void destroy() {
        ad.destroy();
    }
}
