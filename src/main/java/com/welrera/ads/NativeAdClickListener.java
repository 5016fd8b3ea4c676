/*
 * Click listener whose behaviour is fixed by the action code given at construction. Action 0 ends
 * the owner's current splash and posts an AdRetryTask to the splash listener's manager handler.
 * Any other value posts a TimeoutRunnable for the owner on its mainHandler.
 */
package com.welrera.ads;

import android.view.View;

import com.zalnenor.ads.HouseInterstitialView;

public final class NativeAdClickListener implements View.OnClickListener {

    public final HouseInterstitialView owner;
    public final int action;

    public NativeAdClickListener(HouseInterstitialView owner, int action) {
        this.action = action;
        switch (action) {
            case 0:
                this.owner = owner;
                break;
            case 1:
                this.owner = owner;
                break;
            default:
                this.owner = owner;
        }
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // Nothing happens when no splash listener is attached. Otherwise the current
                // splash is cleared before AdRetryTask is posted with codes 2 and 1.
                if (owner.splashListener != null) {
                    SplashLoadListener adInfo = owner.splashListener;
                    adInfo.manager.clearCurrentSplash();
                    adInfo.manager.handler.post(new AdRetryTask(adInfo.adCallback, 2, 1));
                }
                break;
            default:
                owner.mainHandler.post(new TimeoutRunnable(owner));
                break;
        }
    }
}
