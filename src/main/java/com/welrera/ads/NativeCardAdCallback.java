/*
 * Shows the first ad of a native load as a card in a container and turns each ad outcome into a
 * result code for the AdCallback. Every outcome posts its code through config.mainHandler and then
 * reports an event with the same code: 1 shown, 2 closed, 3 failed, 4 clicked, 9 timed out. A
 * successful load may first pass through a quota step and then a strategy check. When that check
 * passes, no card is built: a retry task is posted, the whole ad list may be handed to
 * loadNativeAd, and the load is reported as 3.
 */
package com.welrera.ads;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.gs.mad.AdCallback;
import com.zalnenor.ads.NativeAdLayout;
import com.vivo.ad.model.b;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeResponse;

import java.util.List;

public final class NativeCardAdCallback extends TimeoutNativeAdListener {
    public final AdConfig config;
    public final AdCallback callback;
    public final Activity activity;
    public final String slotId;
    public final String adTag;
    /**
     * Passed on to loadNativeAd, and only a value above 0 lets a click register the package
     * receiver.
     */
    public final int adIndex;
    /**
     * Receives the card view, full width and wrapped height, centred.
     */
    public final ViewGroup container;

    public NativeCardAdCallback(AdConfig config, AdCallback callback, Activity activity, String slotId, String adTag, int adIndex, ViewGroup container) {
        this.config = config;
        this.callback = callback;
        this.activity = activity;
        this.slotId = slotId;
        this.adTag = adTag;
        this.adIndex = adIndex;
        this.container = container;
    }

    @Override
    public final void onADLoaded(List<NativeResponse> adList) {
        // The load has answered, so the timeout is cancelled before anything else; onNoAD does the
        // same.
        cancelTimeout();
        // An empty list is handled like a failure: code 3 and a report with an empty title.
        if (adList.size() > 0) {
            // Only the first ad is bound or reported; the rest of the list is only passed along in
            // the strategy path.
            NativeResponse ad = adList.get(0);
            try {
                // The quota step runs only while ads are enabled and preloadCount is positive. If
                // checkQuota passes for quotaKey, the ad item's status is set to preloadCount; a
                // response with no item is skipped.
                if (this.config.isAdEnabled() && this.config.preloadCount > 0) {
                    if (this.config.checkQuota(this.config.quotaKey, 14, true)) {
                        b nativeAdItem = GalbeTecHelper.getAdItemFromResponse(ad);
                        if (nativeAdItem != null) {
                            GalbeTecHelper.setAdStatus(nativeAdItem, this.config.preloadCount);
                        }
                    }
                }
                // Stays false unless canShowAd(14) holds, the response yields an item, and
                // canShowWithStrategy accepts it.
                boolean reuseStrategy = false;
                if (this.config.canShowAd(14)) {
                    b nativeAdItem = GalbeTecHelper.getAdItemFromResponse(ad);
                    if (nativeAdItem != null) {
                        reuseStrategy = this.config.canShowWithStrategy(this.activity, this.slotId, nativeAdItem);
                    }
                }
                // In this path the card is never built, and the return skips the view code below.
                if (reuseStrategy) {
                    this.config.mainHandler.post(new AdRetryTask(this.callback, 3, 0));
                    if (this.config.nativeEnabled) {
                        this.config.loadNativeAd(this.activity, this.slotId, this.callback, this.adIndex, this.adTag, -1, -1, -1, adList);
                    }
                    this.config.reportEvent(this.activity, this.slotId, ad.getTitle(), "", StringCrypt.xorDecode(new byte[]{}, new byte[]{}), this.adTag, 3, StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
                    return;
                }
                // Whatever view config held before is torn down first; the new card is stored back
                // in config.adLayout.
                this.config.destroyRewardView();
                NativeAdLayout adView = new NativeAdLayout(this.activity);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                // The card gets a task queue built on this listener before it is attached to the
                // container.
                adView.bindAd(ad, new AdTaskQueue(this));
                this.container.addView(adView, layoutParams);
                this.config.adLayout = adView;
            } catch (Throwable th) {
                StringCrypt.postResult(this.callback, 3, this.config.mainHandler);
                this.config.reportEvent(this.activity, this.slotId, "", "", StringCrypt.xorDecode(new byte[]{}, new byte[]{}), this.adTag, 3, "");
            }
        } else {
            StringCrypt.postResult(this.callback, 3, this.config.mainHandler);
            this.config.reportEvent(this.activity, this.slotId, "", "", StringCrypt.xorDecode(new byte[]{}, new byte[]{}), this.adTag, 3, "");
        }
    }

    @Override
    public final void onAdShow(NativeResponse response) {
        StringCrypt.postResult(this.callback, 1, this.config.mainHandler);
        this.config.reportEvent(this.activity, this.slotId, response.getTitle(), "", StringCrypt.xorDecode(new byte[]{}, new byte[]{}), this.adTag, 1, "");
    }

    @Override
    public final void onClick(NativeResponse response) {
        StringCrypt.postResult(this.callback, 4, this.config.mainHandler);
        this.config.reportEvent(this.activity, this.slotId, response.getTitle(), "", StringCrypt.xorDecode(new byte[]{}, new byte[]{}), this.adTag, 4, "");
        // Only a click on an ad of type 2 whose app status is 0 registers the package receiver,
        // and only for a positive adIndex.
        int adType = response.getAdType();
        int appStatus = response.getAPPStatus();
        if (adType == 2 && appStatus == 0 && this.adIndex > 0) {
            AdConfig.registerPackageReceiver(this.activity, this.adIndex);
        }
    }

    @Override
    public final void onAdClose() {
        // Closing posts 2 and destroys the card that onADLoaded stored.
        StringCrypt.postResult(this.callback, 2, this.config.mainHandler);
        this.config.destroyRewardView();
    }

    @Override
    public final void onNoAD(AdError error) {
        cancelTimeout();
        StringCrypt.postResult(this.callback, 3, this.config.mainHandler);
        // The report carries the SDK's error message, unlike the other failure paths.
        this.config.reportEvent(this.activity, this.slotId, "", "", StringCrypt.xorDecode(new byte[]{}, new byte[]{}), this.adTag, 3, error.getErrorMsg());
    }

    @Override
    public final void onTimeout() {
        // A timeout uses its own code 9, not the 3 used for failures.
        StringCrypt.postResult(this.callback, 9, this.config.mainHandler);
        String msg = StringCrypt.xorDecode(new byte[]{}, new byte[]{});
        this.config.reportEvent(this.activity, this.slotId, "", "", StringCrypt.xorDecode(new byte[]{}, new byte[]{}), this.adTag, 9, msg);
    }
}
