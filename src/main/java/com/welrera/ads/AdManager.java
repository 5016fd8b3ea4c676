/*
 * Turns a JSON ad description into a shown splash, native drag popup or banner view, and keeps
 * each kind's current view so the next load can replace it. Each load method parses the JSON,
 * reports and skips when the promoted package is already installed or its show cap is reached, and
 * otherwise binds a new view with a listener and clears the previous view of that kind. The view
 * then either gets a TimeoutRunnable posted to its own handler or is attached to a timer, popup or
 * container, depending on a type field. Skips and failures post an AdRetryTask to the main-thread
 * handler. Show counts and current views live on the one shared instance with no locking.
 */
package com.welrera.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.android.gs.mad.AdCallback;
import com.zalnenor.ads.BaseAdView;
import com.zalnenor.ads.DragAdView;
import com.zalnenor.ads.HouseInterstitialView;
import com.zalnenor.ads.PromoBanner;

import java.security.MessageDigest;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 广告统一管理类
 * 负责广告的策略控制及展示调度
 */
public final class AdManager {

    /**
     * volatile makes the double-checked locking below hand other threads a fully built instance
     * rather than a half-constructed one.
     */
    public static volatile AdManager instance;

    /**
     * The first caller creates the instance inside the class lock, and later callers return it
     * without locking.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Bound to the main looper, so AdRetryTask callbacks reach the caller on the UI thread
     * whatever thread a load runs on.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Read only through isAdAllowed, together with the config-ready flag.
     */
    public boolean enabled = true;
    public final AdRecordStore lock = new AdRecordStore();
    /**
     * Raw map from the md5 of the whole ad JSON text to an Integer show count, kept in memory
     * only, so any change to the JSON text starts a fresh count.
     */
    public final HashMap shownCounts = new HashMap();

    // 广告视图缓存
    public DragAdView dragAdView;
    public DragPopupWindow dragPopupWindow;
    public PromoBanner bannerView;
    public HouseInterstitialView splashView;

    //<editor-fold desc="内部加载逻辑封装">

    /**
     * 拉取开屏广告数据并绑定
     */
    public final void loadSplash(Activity activity, AdCallback adCallback) {
        // The config is fetched through the cached loader, and CachedConfigCallback receives this
        // manager, the callback and the activity.
        AdConfigHolder.defaultInstance.loadCachedConfig(activity, StringCrypt.xorDecode(new byte[]{}, new byte[]{}), new CachedConfigCallback(this, adCallback, activity));
    }

    /**
     * 拉取插屏广告数据并绑定
     */
    public final void loadInterstitial(Activity activity, String adInfo, AdCallback adCallback, String appId) {
        // Null or empty input returns silently, and the callback is never called.
        if (TextUtils.isEmpty(adInfo)) return;
        try {
            JSONObject json = new JSONObject(adInfo);
            final String pkg = json.optString(StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
            final String msg = json.optString(StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
            final String type = json.optString(StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
            // optInt yields 0 when the field is missing, and 0 turns off the cap check below.
            int maxCount = json.optInt(StringCrypt.xorDecode(new byte[]{}, new byte[]{}));

            // 已安装，跳过
            if (!TextUtils.isEmpty(pkg) && AppUtils.isAppInstalled(activity, pkg)) {
                // Reports the skip with code 3, then posts AdRetryTask(callback, 3, 1) so the
                // caller hears back asynchronously instead of inside this call.
                AdConfigHolder.defaultInstance.reportEvent(activity, pkg, msg, "", StringCrypt.xorDecode(new byte[]{-35, -115, -61, 14, 22, 4, 91, -14, -63, -83, -34, 13, 31, 23, 86}, new byte[]{-71, -28, -80, 126, 122, 101, 34, -74}), appId, 3, StringCrypt.xorDecode(new byte[]{-68, 41, -47, -121, 87, -123, -67, -104, -36}, new byte[]{89, -98, 99, 98, -7, 12, 85, 59}));
                handler.post(new AdRetryTask(adCallback, 3, 1));
                return;
            }

            // 计数逻辑
            if (maxCount > 0) {
                String key = md5(adInfo);
                if (!TextUtils.isEmpty(key)) {
                    int shownCount = 0;
                    if (this.shownCounts.containsKey(key)) {
                        // The cast holds because the puts below store Integer values only.
                        shownCount = (Integer) this.shownCounts.get(key);
                        if (shownCount >= maxCount) {
                            // The count reached is appended to the report detail.
                            AdConfigHolder.defaultInstance.reportEvent(activity, pkg, msg, "", StringCrypt.xorDecode(new byte[]{-112, 85, -62, 98, -48, -117, -39, 108, -116, 117, -33, 97, -39, -104, -44}, new byte[]{-12, 60, -79, 18, -68, -22, -96, 40}), appId, 3, StringCrypt.xorDecode(new byte[]{112, -125, -66, 41, -51, -52, -50, 99, 47, -37, -80, 86}, new byte[]{}) + shownCount);
                            handler.post(new AdRetryTask(adCallback, 3, 1));
                            return;
                        }
                    }
                    this.shownCounts.put(key, shownCount + 1);
                }
            }

            // 创建 HouseInterstitialView
            HouseInterstitialView newSplash = new HouseInterstitialView(activity);
            // The listener carries pkg, msg and appId so that load results can be reported against
            // this ad.
            newSplash.bindAd(json, new SplashLoadListener(this, activity, pkg, msg, appId, adCallback));

            // Cancels any running AdTimer and detaches the old splash before the new one is used.
            // splashView itself is only overwritten on the else branch.
            clearCurrentSplash();

            // When type matches the decoded key, the view gets a TimeoutRunnable on its own
            // handler and is not stored as splashView.
            boolean isVisible = StringCrypt.xorDecode(new byte[]{}, new byte[]{}).equals(type);
            if (isVisible) {
                newSplash.mainHandler.post(new TimeoutRunnable(newSplash));
            } else {
                this.splashView = newSplash;
                // Only one AdTimer is current at a time: the static current one is cancelled
                // before the new 60000 ms (60 s) timer replaces it and starts with the view.
                AdTimer.cancelCurrent();
                AdTimer t = new AdTimer(activity, 60000L);
                AdTimer.current = t;
                t.start(newSplash);
            }
        } catch (Throwable throwable) {
            AdConfigHolder.defaultInstance.reportEvent(activity, "", "", "", StringCrypt.xorDecode(new byte[]{}, new byte[]{}), appId, 3, "");
            handler.post(new AdRetryTask(adCallback, 3, 1));
        }
    }

    /**
     * 拉取信息流广告数据并绑定
     */
    public final void loadNative(Activity activity, String adInfo, AdCallbackListener adCallbackListener, String appId) {
        // Same skip, cap and reporting rules as loadInterstitial, but for the native drag view and
        // an AdCallbackListener.
        if (TextUtils.isEmpty(adInfo)) return;
        try {
            JSONObject json = new JSONObject(adInfo);
            String pkg = json.optString(StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
            String msg = json.optString(StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
            String type = json.optString(StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
            int maxCount = json.optInt(StringCrypt.xorDecode(new byte[]{}, new byte[]{}));

            if (!TextUtils.isEmpty(pkg) && AppUtils.isAppInstalled(activity, pkg)) {
                AdConfigHolder.defaultInstance.reportEvent(activity, pkg, msg, "", StringCrypt.xorDecode(new byte[]{}, new byte[]{}), appId, 3, StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
                handler.post(new AdRetryTask(adCallbackListener, 3, 1));
                return;
            }

            if (maxCount > 0) {
                String key = md5(adInfo);
                if (!TextUtils.isEmpty(key)) {
                    int shownCount = 0;
                    if (this.shownCounts.containsKey(key)) {
                        shownCount = (Integer) this.shownCounts.get(key);
                        if (shownCount >= maxCount) {
                            AdConfigHolder.defaultInstance.reportEvent(activity, pkg, msg, "", StringCrypt.xorDecode(new byte[]{}, new byte[]{}), appId, 3, StringCrypt.xorDecode(new byte[]{}, new byte[]{}) + shownCount);
                            handler.post(new AdRetryTask(adCallbackListener, 3, 1));
                            return;
                        }
                    }
                    this.shownCounts.put(key, shownCount + 1);
                }
            }

            DragAdView dragAd = new DragAdView(activity);
            dragAd.bindAd(json, new NativeLoadListener(this, activity, pkg, msg, appId, adCallbackListener));

            // Detaches the previous drag view and releases its popup before the new one is shown,
            // so only one popup is alive.
            this.cancelLoaders();

            boolean isVisible = StringCrypt.xorDecode(new byte[]{}, new byte[]{}).equals(type);
            if (isVisible) {
                dragAd.mainHandler.post(new TimeoutRunnable(dragAd));
            } else {
                // Both the popup and the view are kept in fields so that cancelLoaders can tear
                // them down on the next load.
                DragPopupWindow loader = new DragPopupWindow(activity);
                this.dragPopupWindow = loader;
                loader.showContent(dragAd);
                this.dragAdView = dragAd;
            }
        } catch (Throwable throwable) {
            AdConfigHolder.defaultInstance.reportEvent(activity, "", "", "", StringCrypt.xorDecode(new byte[]{}, new byte[]{}), appId, 3, "");
            handler.post(new AdRetryTask(adCallbackListener, 3, 1));
        }
    }

    /**
     * 加载 Banner 并绑定
     */
    public final void loadBanner(Activity activity, String adInfo, String appId, ViewGroup container, AdCallback adCallback) {
        if (TextUtils.isEmpty(adInfo)) return;
        try {
            JSONObject json = new JSONObject(adInfo);
            String pkg = json.optString(StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
            String msg = json.optString(StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
            String type = json.optString(StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
            int maxCount = json.optInt(StringCrypt.xorDecode(new byte[]{}, new byte[]{}));

            if (!TextUtils.isEmpty(pkg) && AppUtils.isAppInstalled(activity, pkg)) {
                AdConfigHolder.defaultInstance.reportEvent(activity, pkg, msg, "", StringCrypt.xorDecode(new byte[]{20, -104, 113, 114, -112, -19, -79, 3, 8, -77, 99, 108, -110, -23, -70}, new byte[]{112, -15, 2, 2, -4, -116, -56, 71}), appId, 3, StringCrypt.xorDecode(new byte[]{-64, 64, -50, 73, 58, 51, 63, 106, -96}, new byte[]{37, -9, 124, -84, -108, -70, -41, -55}));
                handler.post(new AdRetryTask(adCallback, 3, 1));
                return;
            }

            if (maxCount > 0) {
                String key = md5(adInfo);
                if (!TextUtils.isEmpty(key)) {
                    int shownCount = 0;
                    if (this.shownCounts.containsKey(key)) {
                        shownCount = (Integer) this.shownCounts.get(key);
                        if (shownCount >= maxCount) {
                            AdConfigHolder.defaultInstance.reportEvent(activity, pkg, msg, "", StringCrypt.xorDecode(new byte[]{-81, 74, 69, -30, -114, -25, 93, 53, -77, 97, 87, -4, -116, -29, 86}, new byte[]{-53, 35, 54, -110, -30, -122, 36, 113}), appId, 3, StringCrypt.xorDecode(new byte[]{-99, 59, 55, -77, -30, -15, -68, 103, -62, 99, 57, -52}, new byte[]{}) + shownCount);
                            handler.post(new AdRetryTask(adCallback, 3, 1));
                            return;
                        }
                    }
                    this.shownCounts.put(key, shownCount + 1);
                }
            }

            PromoBanner banner = new PromoBanner(activity);
            banner.bindData(json, new AdData(this, activity, pkg, msg, appId, adCallback));

            // Besides detaching the old banner, this empties the overlay float container.
            clearBanner();

            if (StringCrypt.xorDecode(new byte[]{}, new byte[]{}).equals(type)) {
                banner.mainHandler.post(new TimeoutRunnable(banner));
            } else {
                // container must be non-null. A null one throws into the catch, which reports
                // failure after the show count has already gone up.
                container.addView(banner);
                bannerView = banner;
            }
        } catch (Throwable throwable) {
            AdConfigHolder.defaultInstance.reportEvent(activity, "", "", "", StringCrypt.xorDecode(new byte[]{}, new byte[]{}), appId, 3, "");
            handler.post(new AdRetryTask(adCallback, 3, 1));
        }
    }

    //</editor-fold>

    //<editor-fold desc="内部清理与工具方法">

    /** 清理开屏广告 */
    public final void clearCurrentSplash() {
        // Errors are swallowed so cleanup never stops a new load.
        try {
            AdTimer.cancelCurrent();
            HouseInterstitialView splash = splashView;
            if (splash != null) {
                removeFromParent(splash);
            }
        } catch (Throwable e) {}
    }

    /** 清理 Banner 广告 */
    public final void clearBanner() {
        try {
            PromoBanner banner = bannerView;
            if (banner != null) {
                removeFromParent(banner);
            }
            AdOverlayManager overlayManager = AdOverlayManager.getInstance();
            // A floatView that is not a FrameLayout throws here, and the catch swallows it, which
            // also skips the container cleanup.
            ViewGroup overlayContainer = (FrameLayout) overlayManager.floatView;
            if (overlayContainer != null) {
                overlayContainer.removeAllViews();
            }
        } catch (Throwable e) {}
    }

    /** 判断是否允许展示广告 */
    public final boolean isAdAllowed() {
        // Both the local switch and the loaded configuration must be on.
        return this.enabled && AdConfigHolder.defaultInstance.configReady;
    }

    /** 移除信息流广告视图并释放弹窗 */
    public final void cancelLoaders() {
        try {
            DragAdView dragAd = dragAdView;
            if (dragAd != null) {
                removeFromParent(dragAd);
                // Fields are nulled after removal so a second call does nothing.
                dragAdView = null;
            }
            DragPopupWindow dragLoader = dragPopupWindow;
            if (dragLoader != null) {
                dragLoader.release();
                dragPopupWindow = null;
            }
        } catch (Throwable e) {}
    }

    //</editor-fold>

    //<editor-fold desc="ID生成工具方法">
    public static String md5(String s) {
        // An empty result for empty input or a digest failure makes the callers skip cap counting,
        // because they check for an empty key.
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        String str = "";
        try {
            MessageDigest md5 = MessageDigest.getInstance(StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
            // getBytes uses the platform default charset, so keys depend on that charset.
            byte[] bs = md5.digest(s.getBytes());
            for (byte b : bs) {
                // 获取低八位有效值
                int iValue = (b & 0xff);
                String tmpStr = java.lang.Integer.toHexString(iValue);
                // A one-digit value such as 10, which gives "a", gets a decoded prefix so each
                // byte adds a fixed-width piece.
                if (tmpStr.length() == 1) {
                    str = str + StringCrypt.xorDecode(new byte[]{}, new byte[]{}) + tmpStr;
                } else {
                    str = str + tmpStr;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
        return str;
    }

    /**
     * 将广告视图从父容器中移除
     */
    public static void removeFromParent(BaseAdView adView) {
        try {
            // Only ViewGroup parents are handled; a view under any other parent stays attached.
            ViewParent parent = adView.getParent();
            if (parent != null) {
                if (parent instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) parent;
                    viewGroup.removeView(adView);
                }
            }
        } catch (Throwable e) {}
    }
    //</editor-fold>

}
