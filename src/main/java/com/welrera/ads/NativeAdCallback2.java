package com.welrera.ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.gs.mad.AdCallback;
import com.zalnenor.ads.NativeAdLayout;
import com.vivo.ad.model.b;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeResponse;

import java.util.List;

public final class NativeAdCallback2 extends TimeoutNativeAdListener {
    public final AdConfig adManager;
    public final AdCallback callback;
    public final Activity activity;
    public final String slotId;
    public final String adTag;
    public final int adIndex;
    public final ViewGroup container;

    public NativeAdCallback2(AdConfig adManager, AdCallback callback, Activity activity, String slotId, String adTag, int adIndex, ViewGroup container) {
        this.adManager = adManager;
        this.callback = callback;
        this.activity = activity;
        this.slotId = slotId;
        this.adTag = adTag;
        this.adIndex = adIndex;
        this.container = container;
    }

    @Override
    public final void onADLoaded(List<NativeResponse> adList) {
        cancelTimeout();
        if (adList.size() > 0) {
            NativeResponse ad = adList.get(0);
            try {
                AdConfig sm = this.adManager;
                if (sm.isAdEnabled() && sm.preloadCount > 0) {
                    AdConfig sm2 = this.adManager;
                    if (sm2.checkQuota(sm2.quotaKey, 14, true)) {
                        b nativeAdItem = GalbeTecHelper2.getAdItemFromResponse(ad);
                        if (nativeAdItem != null) {
                            GalbeTecHelper2.setAdStatus(nativeAdItem, this.adManager.preloadCount);
                        }
                    }
                }
                boolean reuseStrategy = false;
                if (this.adManager.canShowAd(14)) {
                    b nativeAdItem2 = GalbeTecHelper2.getAdItemFromResponse(ad);
                    if (nativeAdItem2 != null) {
                        reuseStrategy = this.adManager.canShowWithStrategy(this.activity, this.slotId, nativeAdItem2);
                    }
                }
                if (reuseStrategy) {
                    AdConfig sm3 = this.adManager;
                    this.adManager.mainHandler.post(new AdRetryTask(this.callback, 3, 0));
                    AdConfig sm4 = this.adManager;
                    if (sm4.nativeEnabled) {
                        this.adManager.loadNativeAd(this.activity, this.slotId, this.callback, this.adIndex, this.adTag, -1, -1, -1, adList);
                    }
                    this.adManager.reportEvent(this.activity, this.slotId, ad.getTitle(), "", StringCrypt.xorDecode(new byte[]{}, new byte[]{}), this.adTag, 3, StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
                    return;
                }
                this.adManager.destroyRewardView();
                NativeAdLayout adView = new NativeAdLayout(this.activity);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
                layoutParams.gravity = 17;
                adView.bindAd(ad, new AdTaskQueue(this));
                this.container.addView(adView, layoutParams);
                this.adManager.adLayout = adView;
            } catch (Throwable th) {
                AdConfig sm5 = this.adManager;
                StringCrypt.postResult(this.callback, 3, sm5.mainHandler);
                this.adManager.reportEvent(this.activity, this.slotId, "", "", StringCrypt.xorDecode(new byte[]{}, new byte[]{}), this.adTag, 3, "");
            }
        } else {
            AdConfig sm6 = this.adManager;
            StringCrypt.postResult(this.callback, 3, sm6.mainHandler);
            this.adManager.reportEvent(this.activity, this.slotId, "", "", StringCrypt.xorDecode(new byte[]{}, new byte[]{}), this.adTag, 3, "");
        }
    }

    @Override
    public final void onAdShow(NativeResponse response) {
        AdConfig sm = this.adManager;
        StringCrypt.postResult(this.callback, 1, sm.mainHandler);
        this.adManager.reportEvent(this.activity, this.slotId, response.getTitle(), "", StringCrypt.xorDecode(new byte[]{}, new byte[]{}), this.adTag, 1, "");
    }

    @Override
    public final void onClick(NativeResponse response) {
        AdConfig sm = this.adManager;
        StringCrypt.postResult(this.callback, 4, sm.mainHandler);
        this.adManager.reportEvent(this.activity, this.slotId, response.getTitle(), "", StringCrypt.xorDecode(new byte[]{}, new byte[]{}), this.adTag, 4, "");
        int adType = response.getAdType();
        int adSourceNum = response.getAPPStatus();
        if (adType == 2 && adSourceNum == 0 && this.adIndex > 0) {
            AdConfig.registerPackageReceiver(this.activity, this.adIndex);
        }
    }

    @Override
    public final void onAdClose() {
        AdConfig sm = this.adManager;
        StringCrypt.postResult(this.callback, 2, sm.mainHandler);
        this.adManager.destroyRewardView();
    }

    @Override
    public final void onNoAD(AdError error) {
        cancelTimeout();
        AdConfig sm = this.adManager;
        StringCrypt.postResult(this.callback, 3, sm.mainHandler);
        this.adManager.reportEvent(this.activity, this.slotId, "", "", StringCrypt.xorDecode(new byte[]{}, new byte[]{}), this.adTag, 3, error.getErrorMsg());
    }

    @Override
    public final void onTimeout() {
        AdConfig sm = this.adManager;
        StringCrypt.postResult(this.callback, 9, sm.mainHandler);
        String msg = StringCrypt.xorDecode(new byte[]{}, new byte[]{});
        this.adManager.reportEvent(this.activity, this.slotId, "", "", StringCrypt.xorDecode(new byte[]{}, new byte[]{}), this.adTag, 9, msg);
    }
}
