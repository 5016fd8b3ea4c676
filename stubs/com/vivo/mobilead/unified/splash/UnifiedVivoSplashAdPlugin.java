/* Stand-in for the vivo ad SDK's splash engine: hands a blue placeholder view to onAdReady, reports shown once it is attached, clicked when tapped, skip on its close button and time over after 5 s (the ad service is not rebuilt). */
package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoSplashAdPlugin extends StandInAd {
    private final Activity activity;
    private final UnifiedVivoSplashAdListener listener;
    private final Runnable timeOver = new Runnable() {
        @Override
        public void run() {
            if (!destroyed && adView != null) {
                removeAdView();
                listener.onAdTimeOver();
            }
        }
    };

    public UnifiedVivoSplashAdPlugin(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        super(activity, params);
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd() {
        load();
    }

    @Override
    public void destroy() {
        handler.removeCallbacks(timeOver);
        super.destroy();
    }

    @Override
    protected void onLoadFailed(VivoAdError error) {
        listener.onAdFailed(error);
    }

    @Override
    protected void onLoaded() {
        ready = false;
        View view = createPlaceholder(activity, Color.rgb(30, 90, 200));
        listener.onAdReady(view);
        if (view.getParent() != null) {
            listener.onAdShow();
            handler.postDelayed(timeOver, 5000L);
        }
    }

    @Override
    protected void onClicked() {
        listener.onAdClick();
    }

    @Override
    protected void onClosed() {
        handler.removeCallbacks(timeOver);
        listener.onAdSkip();
    }
}
