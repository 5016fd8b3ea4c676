/* Stand-in for the vivo ad SDK's interstitial engine: loads report ready, a show puts an orange placeholder on the activity (the ad service is not rebuilt). */
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;
import android.graphics.Color;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoInterstitialAdPlugin extends StandInAd {
    private final Activity activity;
    private final UnifiedVivoInterstitialAdListener listener;
    private MediaListener mediaListener;

    public UnifiedVivoInterstitialAdPlugin(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        super(activity, params);
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd() {
        load();
    }

    public void loadVideoAd() {
        load();
    }

    /**
     * This stub stores the listener but never calls it, since no video plays here, while the vivo
     * SDK reports the ad video's playback events to it.
     */
    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void showAd() {
        show(activity);
    }

    public void showVideoAd(Activity activity) {
        show(activity);
    }

    private void show(Activity target) {
        if (showOn(target, Color.rgb(255, 140, 0), fullScreen()) && listener != null) {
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
        if (listener != null) listener.onAdClose();
    }
}
