/*
 * Reports a house banner's empty answer and its click: each queues an event on the shared AdConfig
 * and posts the matching result code to the callback through the AdManager's handler.
 */
package com.welrera.ads;

import android.app.Activity;

import com.android.gs.mad.AdCallback;

/** The report hooks of a house banner (PromoBanner); SplashLoadListener does the same for the house splash. */
public final class AdData implements AdItem2 {

    /**
     * Despite its name this holds the Activity, which serves as the event's context.
     */
    public final Activity placementId;
    public final String slotId;
    public final String adType;
    public final String sourceTag;
    public final AdCallback callback;
    public final AdManager manager;

    public AdData(AdManager manager, Activity placementId, String slotId, String adType, String sourceTag, AdCallback callback) {
        this.manager = manager;
        this.placementId = placementId;
        this.slotId = slotId;
        this.adType = adType;
        this.sourceTag = sourceTag;
        this.callback = callback;
    }

    /** The answer held nothing to show: reported as failed. */
    public final void onEmpty() {
        // Queued as event type 3, the failure code.
        AdConfigHolder.defaultInstance.reportEvent(this.placementId, slotId, adType, "",
                StringCrypt.xorDecode(new byte[]{}, new byte[]{}), sourceTag, 3, "");
        manager.handler.post(new AdRetryTask(this.callback, 3, 1));
    }

    @Override
    public final void onAdClick() {
        AdConfigHolder.defaultInstance.reportEvent(this.placementId, this.slotId, this.adType, "",
                StringCrypt.xorDecode(new byte[]{}, new byte[]{}), this.sourceTag, 4, "");
        // After posting click code 4, the manager's splash is cleared.
        manager.handler.post(new AdRetryTask(this.callback, 4, 1));
        manager.clearSplash();
    }
}
