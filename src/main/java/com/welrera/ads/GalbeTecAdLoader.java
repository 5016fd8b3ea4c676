package com.welrera.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.android.gs.mad.AdCallback;
import com.zalnenor.ads.AdContainerLayout;
import com.zalnenor.ads.TransparentFrameLayout;
import com.vivo.ad.model.b;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

public class GalbeTecAdLoader implements StringCallback {

    public static volatile GalbeTecAdLoader instance;

    // Each constructor stores a different kind of object in these fields.
    public final Object handlerOrCallback;
    public final Object nativeCacheOrActivity;
    public final Object interstitialCacheOrExtra;
    public final Object rewardCacheOrOwner;

    public GalbeTecAdLoader() {
        handlerOrCallback = new Handler(Looper.getMainLooper());
        nativeCacheOrActivity = new LinkedHashMap<>();
        interstitialCacheOrExtra = new LinkedHashMap<>();
        rewardCacheOrOwner = new LinkedHashMap<>();
    }

    public static GalbeTecAdLoader getInstance() {
        if (instance == null) {
            synchronized (GalbeTecAdLoader.class) {
                if (instance == null) {
                    instance = new GalbeTecAdLoader();
                }
            }
        }
        return instance;
    }

    public static ArrayList parseAdList(String json) {
        ArrayList adList = new ArrayList<>();
        try {
            ItemRotation ar = new ItemRotation();
            ar.parseConfig(json);
            adList.addAll(ar.getAllItems());
        } catch (Throwable ignore) {
        }
        return adList;
    }

    @Override
    public void onResult(String body) {
        try {
            if (TextUtils.isEmpty(body)) {
                AdManager manager = (AdManager) rewardCacheOrOwner;
                AdCallback callback = (AdCallback) handlerOrCallback;
                manager.handler.post(new AdRetryTask(callback, 3, 1));
                return;
            }
            JSONObject json = new JSONObject(body);
            int code = json.optInt(StringCrypt.xorDecode(new byte[]{},
                    new byte[]{}));
            json.optInt(StringCrypt.xorDecode(new byte[]{},
                    new byte[]{}));
            json.optInt(StringCrypt.xorDecode(new byte[]{},
                    new byte[]{}));
            String used = json.optString(StringCrypt.xorDecode(new byte[]{},
                    new byte[]{}));
            String adId = json.optString(StringCrypt.xorDecode(new byte[]{},
                    new byte[]{}));
            if (code == 0 || TextUtils.isEmpty(adId)) {
                AdCallback callback = (AdCallback) handlerOrCallback;
                ((AdManager) rewardCacheOrOwner).handler.post(new AdRetryTask(callback, 3, 1));
            } else if (!TextUtils.isEmpty(adId)) {
                ((AdManager) rewardCacheOrOwner).loadBanner((Activity) nativeCacheOrActivity, adId, used,
                        (ViewGroup) interstitialCacheOrExtra, (AdCallback) handlerOrCallback);
            }
        } catch (Throwable ignore) {
            ((AdManager) rewardCacheOrOwner).handler.post(new AdRetryTask((AdCallback) handlerOrCallback, 3, 1));
        }
    }

    public synchronized void loadRewardVideo(Activity activity, String configs, AdOverlayManager overlayManager) {
        final List<ConfigItem> all = parseAdList(configs);
        boolean needShow = false;
        final List<ConfigItem> pending = new ArrayList<>();
        if (all.size() > 0) {
            Iterator<ConfigItem> it = all.iterator();
            while (it.hasNext()) {
                ConfigItem config = it.next();
                if (config.type == 4) {
                    boolean isNeedLoad = true;
                    if (((LinkedHashMap) rewardCacheOrOwner).containsKey(config.name)) {
                        List list = (List) ((LinkedHashMap) rewardCacheOrOwner).get(config.name);
                        if (list != null && list.size() > 0) {
                            isNeedLoad = false;
                            needShow = true;
                        }
                    }
                    if (isNeedLoad) {
                        pending.add(config);
                    }
                }
            }
        }
        final RewardBatch rewardBatch = new RewardBatch(this);
        rewardBatch.overlayManager = overlayManager;
        Handler handler = (Handler) handlerOrCallback;
        TimeoutRunnable timeoutTask = rewardBatch.timeoutRunnable;
        AdConfig settings = AdConfigHolder.defaultInstance;
        int timeout = settings.loadTimeout;
        // Never wait less than 100 ms before giving up.
        handler.postDelayed(timeoutTask, timeout <= 100 ? 100 : timeout);
        int pendingCount = pending.size();
        rewardBatch.items.clear();
        rewardBatch.items.addAll(all);
        rewardBatch.pendingCount = pendingCount;
        if (needShow) {
            ((Handler) handlerOrCallback).post(new AdCallbackTask(rewardBatch, true));
        }
        if (pending.size() <= 0) {
            ((Handler) handlerOrCallback).post(new AdCallbackTask(rewardBatch, true));
        } else if (settings.queueLoads) {
            AdTaskQueue queue = LoadQueueHolder.shared;
            TaskWrapper task = new TaskWrapper(pending, rewardBatch, activity);
            queue.enqueue(task);
            ((Handler) queue.handler).post(task);
        } else {
            int count = pending.size();
            for (int i = 0; i < count; i++) {
                ConfigItem config = pending.get(i);
                AdParams.Builder builder = new AdParams.Builder(config.name);
                builder.setWxAppid(AdConfigHolder.defaultInstance.wxAppId);
                RewardVideoAdAdapter listener = new RewardAdWrapper(rewardBatch, config.name);
                AdParams params = builder.build();
                listener.codeId = params.getPositionId();
                UnifiedVivoRewardVideoAd ad = listener.ad = new UnifiedVivoRewardVideoAd(activity, params, listener);
                ad.loadAd();
            }
        }
    }

    public synchronized void loadNativeExpress(Activity activity, String items,
            boolean isVideo, GalbeTecAdLoader container) {
        List<ConfigItem> all = parseAdList(items);
        List<ConfigItem> pending = new ArrayList<>();
        int loadedCount = 0;
        if (all.size() > 0) {
            Iterator<ConfigItem> it = all.iterator();
            while (it.hasNext()) {
                ConfigItem config = it.next();
                boolean isNeedLoad = true;
                if (config.type == 8 || config.type == 7) {
                    if (((LinkedHashMap) nativeCacheOrActivity).containsKey(config.name)) {
                        List list = (List) ((LinkedHashMap) nativeCacheOrActivity).get(config.name);
                        if (list != null && list.size() > 0) {
                            loadedCount += list.size();
                            isNeedLoad = false;
                        }
                    }
                    if (isNeedLoad) {
                        pending.add(config);
                    }
                }
            }
        }
        AdContext adContext = new AdContext(this, isVideo);
        adContext.owner = container;
        Handler handler = (Handler) handlerOrCallback;
        TimeoutRunnable timeoutTask = adContext.timeoutRunnable;
        AdConfig settings = AdConfigHolder.defaultInstance;
        int timeout = settings.loadTimeout;
        handler.postDelayed(timeoutTask, timeout <= 100 ? 100 : timeout);
        int count = pending.size();
        adContext.items.clear();
        adContext.items.addAll(all);
        adContext.pendingCount = count;
        if (isVideo) {
            if (loadedCount > 0) {
                adContext.dispatchResult(true);
            }
        } else if (loadedCount >= 2) {
            adContext.dispatchResult(true);
        }
        if (pending.size() <= 0) {
            adContext.dispatchResult(true);
        } else if (settings.queueLoads) {
            AdTaskQueue queue = LoadQueueHolder.shared;
            TaskWrapper task = new TaskWrapper(pending, activity, adContext);
            queue.enqueue(task);
            ((Handler) queue.handler).post(task);
        } else {
            int size = pending.size();
            for (int i = 0; i < size; i++) {
                ConfigItem config = pending.get(i);
                AdParams.Builder builder = new AdParams.Builder(config.name);
                builder.setVideoPolicy(1);
                builder.setNativeExpressWidth(ScreenUtils.getSafeScreenWidthDp(activity));
                builder.setWxAppid(AdConfigHolder.defaultInstance.wxAppId);
                AdItem listener = new NativeLoadListener(adContext);
                AdParams params = builder.build();
                listener.codeId = params.getPositionId();
                UnifiedVivoNativeExpressAd ad = new UnifiedVivoNativeExpressAd(activity, params, listener);
                ad.loadAd();
            }
        }
    }

    public synchronized void loadInterstitial(Activity activity, String items,
            boolean isVideo, AdLoadListener holder) {
        List<ConfigItem> all = parseAdList(items);
        List<ConfigItem> pending = new ArrayList<>();
        boolean hasCached = false;
        if (all.size() > 0) {
            Iterator<ConfigItem> it = all.iterator();
            while (it.hasNext()) {
                ConfigItem config = it.next();
                if ((isVideo && config.type == 5) || (!isVideo && config.type == 2)) {
                    boolean isNeedLoad = true;
                    if (((LinkedHashMap) interstitialCacheOrExtra).containsKey(config.name)) {
                        List list = (List) ((LinkedHashMap) interstitialCacheOrExtra).get(config.name);
                        if (list != null && list.size() > 0) {
                            isNeedLoad = false;
                            hasCached = true;
                        }
                    }
                    if (isNeedLoad) {
                        pending.add(config);
                    }
                }
            }
        }
        AdContext adContext = new AdContext(this);
        adContext.owner = holder;
        Handler handler = (Handler) handlerOrCallback;
        TimeoutRunnable timeoutTask = adContext.timeoutRunnable;
        AdConfig settings = AdConfigHolder.defaultInstance;
        int timeout = settings.loadTimeout;
        handler.postDelayed(timeoutTask, timeout <= 100 ? 100 : timeout);
        adContext.videoMode = isVideo;
        int count = pending.size();
        adContext.items.clear();
        adContext.items.addAll(all);
        adContext.pendingCount = count;
        if (hasCached) {
            ((Handler) handlerOrCallback).post(new AdCallbackTask(adContext, true));
        }
        if (pending.size() <= 0) {
            ((Handler) handlerOrCallback).post(new AdCallbackTask(adContext, true));
        } else if (settings.queueLoads) {
            AdTaskQueue queue = LoadQueueHolder.shared;
            InterstitialLoader task = new InterstitialLoader((ArrayList) pending, adContext, activity, isVideo);
            queue.enqueue(task);
            ((Handler) queue.handler).post(task);
        } else {
            int size = pending.size();
            for (int i = 0; i < size; i++) {
                ConfigItem config = pending.get(i);
                AdParams.Builder builder = new AdParams.Builder(config.name);
                builder.setWxAppid(AdConfigHolder.defaultInstance.wxAppId);
                InterstitialAdAdapter listener = new AdListenerAdapter(adContext);
                AdParams params = builder.build();
                listener.codeId = params.getPositionId();
                UnifiedVivoInterstitialAd ad = new UnifiedVivoInterstitialAd(activity, params, listener);
                listener.ad = ad;
                if (isVideo) {
                    ad.loadVideoAd();
                } else {
                    ad.loadAd();
                }
            }
        }
    }

    public void showNativeExpressViews(ArrayList adViews, boolean fromRequest) {
        ArrayList nativeExpressViews = new ArrayList<>();
        if (adViews.size() > 0) {
            for (Object o : adViews) {
                AdItem adItem = (AdItem) o;
                String positionId = adItem.codeId;
                adItem.listener = new VivoNativeAdListener(this, positionId);
                nativeExpressViews.add(adItem.expressView);
                if (fromRequest) {
                    ((AdConfig) rewardCacheOrOwner).reportEvent((Activity) nativeCacheOrActivity, positionId, "", "",
                            StringCrypt.xorDecode(new byte[]{}, new byte[]{}), (String) interstitialCacheOrExtra, 1001,
                            "");
                }
            }
        }

        if (nativeExpressViews.size() > 0) {
            GalbeTecHostView adHostView = (GalbeTecHostView) handlerOrCallback;
            if (nativeExpressViews.size() > 0) {
                int size = nativeExpressViews.size();
                VivoNativeExpressView[] containers = new VivoNativeExpressView[size];
                nativeExpressViews.toArray(containers);
                LinearLayout layout = new LinearLayout(adHostView.activity);
                layout.setOrientation(LinearLayout.VERTICAL);
                for (int i = 0; i < size; i++) {
                    View view = containers[i];
                    view.setBackgroundColor(Color.WHITE);
                    layout.addView(view);
                }
                TransparentFrameLayout gridView = new TransparentFrameLayout(adHostView.activity);
                FrameLayout.LayoutParams gridParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                gridParams.gravity = Gravity.CENTER;
                gridView.setLayoutParams(gridParams);
                TransparentFrameLayout innerView = new TransparentFrameLayout(adHostView.activity);
                FrameLayout.LayoutParams innerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                innerParams.gravity = Gravity.CENTER;
                innerView.setLayoutParams(innerParams);
                gridView.addView(innerView);
                innerView.addView(layout);
                ViewGroup rootLayout = (ViewGroup) adHostView.activity.getWindow().getDecorView();
                if (adHostView.config.isAdEnabled()) {
                    int level = OverlayConfig.level;
                    if (!OverlayMode.current.active) {
                        rootLayout = AdOverlayManager.getInstance().showFloatView(adHostView.activity, rootLayout);
                    }
                }
                if (rootLayout != null && (!adHostView.config.foregroundCheck
                        || !ScreenUtils.isActivityOnTop(adHostView.activity))) {
                    AdContainerLayout topContainer = new AdContainerLayout(adHostView.activity);
                    FrameLayout.LayoutParams topParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    topParams.gravity = Gravity.CENTER;
                    topContainer.setLayoutParams(topParams);
                    topContainer.setTag(AdConfig.buildEventJson(adHostView.config, 8));
                    FrameLayout.LayoutParams marginParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    if (adHostView.config.isAdEnabled()) {
                        marginParams.gravity = adHostView.config.gravity;
                    } else {
                        marginParams.gravity = Gravity.CENTER;
                    }
                    topContainer.addView(gridView, marginParams);

                    b expressAdItem = GalbeTecHelper.getExpressAdItem(containers[0]);
                    int adCode = GalbeTecHelper.getAdCode(expressAdItem);
                    // Index in the root layout for a banner; -1 shows the ad as a popup instead.
                    int insertIndex;
                    if (adHostView.config.isAdEnabled() && size == 1) {
                        if (adHostView.config.supportsType(8)) {
                            if (expressAdItem != null
                                    && adHostView.config.canShowAd(adHostView.activity, adHostView.positionId, expressAdItem)) {
                                insertIndex = 0;
                            } else {
                                insertIndex = -1;
                            }
                            if (insertIndex != 0 && adHostView.config.isOverLimit(adHostView.activity)) {
                                insertIndex = 0;
                            }
                        } else {
                            insertIndex = -1;
                        }
                        if (insertIndex != 0) {
                            AdConfig cfg = adHostView.config;
                            if (cfg.checkQuota(cfg.insertRule, 8, true)) {
                                insertIndex = 0;
                            }
                        }
                        if (insertIndex != 0 && adHostView.config.checkFrequency(8,
                                StringCrypt.xorDecode(new byte[]{}, new byte[]{}))) {
                            insertIndex = 0;
                        }
                        if (insertIndex != 0) {
                            AdConfig cfg = adHostView.config;
                            if (cfg.matchesRule(cfg.adCodeRule, "" + adCode)) {
                                insertIndex = 0;
                            }
                        }
                    } else {
                        insertIndex = -1;
                    }
                    if (adHostView.config.isAdEnabled() && insertIndex >= 0) {
                        adHostView.success = true;
                        if (adHostView.config.bannerViews.size() > 0) {
                            ArrayList oldViews = adHostView.config.bannerViews;
                            int oldCount = oldViews.size();
                            for (int i = 0; i < oldCount; i++) {
                                VivoNativeExpressView v = (VivoNativeExpressView) oldViews.get(i);
                                if (v != null) {
                                    v.destroy();
                                }
                            }
                        }
                        AdConfig.removeViewSafely(adHostView.config.bannerContainer);
                        AdConfig.removeViewSafely(adHostView.config.bannerView);
                        adHostView.config.bannerViews.clear();
                        adHostView.config.bannerViews.addAll(nativeExpressViews);
                        AdConfig cfg = adHostView.config;
                        cfg.bannerContainer = gridView;
                        cfg.bannerView = GalbeTecHelper.setAdClickListener(topContainer, marginParams.gravity,
                                new ActionClickListener(adHostView));
                        rootLayout.addView(adHostView.config.bannerView, insertIndex);
                        return;
                    }
                    adHostView.config.destroyViews();
                    adHostView.config.expressViews.clear();
                    adHostView.config.expressViews.addAll(nativeExpressViews);
                    AdConfig cfg = adHostView.config;
                    int splashMode = cfg.checkQuota(cfg.splashRule, 8, true)
                            && adHostView.config.canShowSplash(adHostView.activity, adHostView.positionId, expressAdItem) ? 1 : 0;
                    AdConfig cfg2 = adHostView.config;
                    boolean hasSideMargin = cfg2.checkQuota(cfg2.sideRule, 8, true);
                    boolean hasTopMargin;
                    if (splashMode != 0) {
                        hasTopMargin = false;
                    } else {
                        AdConfig cfg3 = adHostView.config;
                        hasTopMargin = cfg3.checkQuota(cfg3.topRule, 8, true);
                    }
                    if (splashMode == 0) {
                        AdConfig cfg3 = adHostView.config;
                        cfg3.checkQuota(cfg3.bottomRule, 8, true);
                    }
                    int topMargin = splashMode == 0 && adHostView.config.isAdEnabled() && hasTopMargin ? 8 : -1;
                    int leftMargin = splashMode == 0 && adHostView.config.isAdEnabled() && hasSideMargin ? 8 : -1;
                    int rightMargin = splashMode == 0 && adHostView.config.isAdEnabled() && hasSideMargin ? 8 : -1;
                    AdConfig cfg4 = adHostView.config;
                    View resultView;
                    if (cfg4.checkQuota(cfg4.layoutRule, 8, true)) {
                        resultView = GalbeTecHelper.layoutAdView(topContainer, layout, Gravity.CENTER, topMargin, leftMargin, rightMargin);
                    } else {
                        resultView = GalbeTecHelper.layoutAdView(topContainer, null, Gravity.CENTER, topMargin, leftMargin, rightMargin);
                    }

                    int sizeHint = adHostView.sizeHint;
                    boolean canShowAd;
                    if (sizeHint > 0) {
                        canShowAd = AdConfig.isInPercent(sizeHint);
                    } else {
                        AdConfig cfg5 = adHostView.config;
                        canShowAd = !cfg5.isAdEnabled() || TextUtils.isEmpty(cfg5.positionId)
                                ? false
                                : cfg5.checkQuota(cfg5.positionId, 8, true);
                    }
                    int level = OverlayConfig.level;
                    if (OverlayMode.current.active && adHostView.config.isAdEnabled() && canShowAd) {
                        resultView = GalbeTecHelper.attachAdView(adHostView.activity, resultView, layout, Gravity.CENTER);
                    }
                    AdConfig cfg6 = adHostView.config;
                    cfg6.nativeExpressViewContainer = gridView;
                    cfg6.nativeExpressView = resultView;
                    if (resultView.getParent() == null) {
                        rootLayout.addView(adHostView.config.nativeExpressView);
                        return;
                    }
                } else {
                    AdConfig cfg = adHostView.config;
                    cfg.destroyViews();
                    adHostView.config.expressViews.clear();
                    adHostView.config.expressViews.addAll(nativeExpressViews);
                    adHostView.config.nativeExpressViewContainer = gridView;
                    Activity activity = adHostView.activity;
                    AdTimer.cancelCurrent();
                    (AdTimer.current = new AdTimer(activity, 600000L)).start(gridView);
                }
            }
            return;
        }
        VivoAdError error = new VivoAdError(0,
                StringCrypt.xorDecode(new byte[]{},
                        new byte[]{}));
        ((GalbeTecHostView) handlerOrCallback).onError(error);
    }

    public GalbeTecAdLoader(AdConfig config,
                          GalbeTecHostView hostView,
                          Activity activity,
                          String reportId) {
        this.rewardCacheOrOwner = config;
        this.handlerOrCallback = hostView;
        this.nativeCacheOrActivity = activity;
        this.interstitialCacheOrExtra = reportId;
    }

    public GalbeTecAdLoader(AdManager adManager,
                          AdCallback adCallback,
                          Activity activity,
                          ViewGroup container) {
        this.rewardCacheOrOwner = adManager;
        this.handlerOrCallback = adCallback;
        this.nativeCacheOrActivity = activity;
        this.interstitialCacheOrExtra = container;
    }

    public GalbeTecAdLoader(AssetsConfig adContext,
                          AssetsConfig otherAdContext,
                          AdRequestParams adRequestParams,
                          AdRequestParams otherAdRequestParams) {
        this.handlerOrCallback = adContext;
        this.nativeCacheOrActivity = otherAdContext;
        this.interstitialCacheOrExtra = adRequestParams;
        this.rewardCacheOrOwner = otherAdRequestParams;
    }
}
