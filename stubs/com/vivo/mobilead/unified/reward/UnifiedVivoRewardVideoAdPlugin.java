/* Stand-in for the vivo ad SDK's reward video engine: a shown placeholder (purple) reports its reward when closed (the ad service is not rebuilt). */
package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoRewardVideoAdPlugin extends StandInAd {
    private final UnifiedVivoRewardVideoAdListener listener;
    private MediaListener mediaListener;

    public UnifiedVivoRewardVideoAdPlugin(Context context, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        super(context, params);
        this.listener = listener;
    }

    public void loadAd() {
        load();
    }

    /**
     * This stub keeps the listener but never calls it, as nothing plays, whereas the vivo SDK
     * sends the reward video's playback events to it.
     */
    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void showAd(Activity activity) {
        if (showOn(activity, Color.rgb(128, 0, 160), fullScreen()) && listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    protected void onLoadFailed(VivoAdError error) {
        if (listener != null) listener.onAdFailed(error);
    }

    @Override
    protected void onLoaded() {
        if (listener != null) listener.onAdReady();
    }

    @Override
    protected void onClosed() {
        if (listener != null) {
            listener.onRewardVerify();
            listener.onAdClose();
        }
    }
}
