/*
 * Handles vivo native ad callbacks for one placement. Each event is forwarded to the AdCallback
 * through config's main handler and reported through config.reportEvent with the placement, the
 * source tag and an event code. On load, only the first response is used. It either goes down a
 * strategy path that builds no view, or is bound into a new NativeAdView that is placed in the
 * container or a floating overlay and kept in config.adView. A close, and a click unless config is
 * persistent, tear that view down.
 */
package com.welrera.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.android.gs.mad.AdCallback;
import com.zalnenor.ads.NativeAdView;
import com.vivo.ad.model.b;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeResponse;

import java.util.List;

/**
 * vivo 原生广告回调。
 */
public final class NativeAdCallback extends TimeoutNativeAdListener {

    public final AdConfig config;
    public final AdCallback callback;
    public final Activity activity;
    public final String placementId;
    public final String sourceTag;
    public final int adIndex;
    public final int adWidth;
    public final ViewGroup container;

    public NativeAdCallback(AdConfig config, AdCallback callback, Activity activity, String placementId,
                            String sourceTag, int adIndex, int adWidth, ViewGroup container) {
        this.config = config;
        this.callback = callback;
        this.activity = activity;
        this.placementId = placementId;
        this.sourceTag = sourceTag;
        this.adIndex = adIndex;
        this.adWidth = adWidth;
        this.container = container;
    }

    @Override
    public void onADLoaded(List<NativeResponse> list) {
        // The inherited timeout is cancelled before the list is examined, as onNoAD also does; the
        // show, click and close callbacks do not cancel it.
        cancelTimeout();
        if (list.size() > 0) {
            NativeResponse res = list.get(0);
            try {
                // The quota step runs only when ads are enabled, quota is positive and checkQuota
                // accepts one unit for quotaKey. It tags the response's item with the quota value,
                // then falls through to the checks below either way.
                if (config.isAdEnabled() && config.quota > 0 && config.checkQuota(config.quotaKey, 1, true)) {
                    b item = GalbeTecHelper.getAdItemFromResponse(res);
                    if (item != null) {
                        GalbeTecHelper.setAdStatus(item, config.quota);
                    }
                }
                if (config.canShowAd(1)) {
                    b item = GalbeTecHelper.getAdItemFromResponse(res);
                    if (item != null && config.canShowWithStrategy(activity, placementId, item)) {
                        // A retry task with code 3 is posted when no view is stored or the stored
                        // view has no parent.
                        if (config.adView == null || config.adView.getParent() == null) {
                            config.mainHandler.post(new AdRetryTask(callback, 3, 0));
                        }
                        if (config.loadNative) {
                            config.loadNativeAd(activity, placementId, callback, adIndex, sourceTag, -1, -1, -1, list);
                        }
                        config.reportEvent(activity, placementId, res.getTitle(), "",
                                StringCrypt.xorDecode(new byte[]{}, new byte[]{}), sourceTag, 3,
                                StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
                        return;
                    }
                }
                // Any earlier native view is destroyed before the new one is bound. The new view
                // is stored in config.adView afterwards, so the parent check above sees it on the
                // next load.
                config.destroyNativeExpress();
                NativeAdView adView = new NativeAdView(activity);
                adView.bindAd(res, adWidth, new AdEventListener(this));
                // The floating overlay is used only when ads are enabled and the global holder's
                // flag is off; otherwise the view goes straight into the given container.
                ViewGroup target = config.isAdEnabled() && !GlobalHolder.instance.enabled
                        ? AdOverlayManager.getInstance().showFloatView(activity, container)
                        : container;
                target.setVisibility(View.VISIBLE);
                target.addView(adView);
                config.adView = adView;
            } catch (Throwable e) {
                StringCrypt.postResult(callback, 3, config.mainHandler);
                config.reportEvent(activity, placementId, "", "",
                        StringCrypt.xorDecode(new byte[]{}, new byte[]{}), sourceTag, 3, "");
            }
        } else {
            StringCrypt.postResult(callback, 3, config.mainHandler);
            config.reportEvent(activity, placementId, "", "",
                    StringCrypt.xorDecode(new byte[]{}, new byte[]{}), sourceTag, 3, "");
        }
    }

    @Override
    public void onAdClose() {
        StringCrypt.postResult(callback, 2, config.mainHandler);
        config.destroyNativeExpress();
    }

    @Override
    public void onAdShow(NativeResponse res) {
        StringCrypt.postResult(callback, 1, config.mainHandler);
        config.reportEvent(activity, placementId, res.getTitle(), "",
                StringCrypt.xorDecode(new byte[]{}, new byte[]{}), sourceTag, 1, "");
    }

    @Override
    public void onClick(NativeResponse res) {
        StringCrypt.postResult(callback, 4, config.mainHandler);
        config.reportEvent(activity, placementId, res.getTitle(), "",
                StringCrypt.xorDecode(new byte[]{}, new byte[]{}), sourceTag, 4, "");
        int adType = res.getAdType();
        int appStatus = res.getAPPStatus();
        // The package receiver is registered only for ad type 2 with app status 0 and a positive
        // ad index.
        if (adType == 2 && appStatus == 0 && adIndex > 0) {
            AdConfig.registerPackageReceiver(activity, adIndex);
        }
        if (!config.persistent) {
            config.destroyNativeExpress();
        }
    }

    @Override
    public void onNoAD(AdError error) {
        cancelTimeout();
        StringCrypt.postResult(callback, 3, config.mainHandler);
        config.reportEvent(activity, placementId, "", "",
                StringCrypt.xorDecode(new byte[]{}, new byte[]{}), sourceTag, 3, error.getErrorMsg());
    }

    @Override
    public void onTimeout() {
        StringCrypt.postResult(callback, 9, config.mainHandler);
        String message = StringCrypt.xorDecode(new byte[]{}, new byte[]{});
        config.reportEvent(activity, placementId, "", "",
                StringCrypt.xorDecode(new byte[]{}, new byte[]{}), sourceTag, 9,
                message);
    }
}
