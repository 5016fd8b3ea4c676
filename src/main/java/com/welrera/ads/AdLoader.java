/*
 * Static entry points for each ad format. Each load method checks a chain of gates: SDK readiness,
 * blocks in the config's record store, RunGate throttles and per-format config checks. The first
 * failing gate answers the caller with result code 3 (reward loads also send 8). Otherwise the
 * method builds a format-specific task and passes it, with that format's cache key, to
 * loadCachedConfig on the shared AdConfigHolder.defaultInstance. Timing helpers derive randomized
 * delays from the same config and write adjusted values and first-use flags back into it.
 */
package com.welrera.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.gs.mad.AdCallback;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public abstract class AdLoader {

    public static boolean enabled = false;

    /**
     * Used as the ad id by the interstitial overload that takes none.
     */
    public static String mediaId = "";
    public static boolean initialized = false;
    public static long initStartTime = 0;
    /**
     * Only read here, by loadFloatingAd's three-minute check.
     */
    public static long lastSplashTime = 0;
    /**
     * Timestamp for the 10 s reward throttle; volatile, so a write from one thread is seen by
     * every thread that reads it.
     */
    public static volatile long lastFetchTime = 0;

    static {
        new Handler(Looper.getMainLooper());
    }

    /**
     * Returns the next banner refresh delay in ms, or -1 when none is configured. A negative
     * stored interval is first derived as getRefreshDelay() times bannerRefreshFactor and saved. A
     * positive value is then spread randomly around itself. The very first positive result is
     * replaced by a fixed 5000.
     */
    public static int getBannerRefreshInterval() {
        AdConfig config = AdConfigHolder.defaultInstance;
        if (config.bannerRefreshInterval < 0) {
            int factor = config.bannerRefreshFactor;
            if (factor > 0) {
                config.bannerRefreshInterval = config.getRefreshDelay() * factor;
            }
        }
        int interval = -1;
        int configured = config.bannerRefreshInterval;
        if (configured > 0) {
            // Intervals below 10 seconds are replaced by a random one between 10 and 20 seconds
            if (configured < 10000) {
                // The replacement is stored back, so later calls keep this base instead of drawing
                // a new one each time.
                config.bannerRefreshInterval = (int) (Math.random() * 10.0 * 1000.0) + 10000;
            }
            interval = config.bannerRefreshInterval;
            int half = interval / 2;
            if (half > 0) {
                // Gives a value in [half, 3 × half): for 20000 ms, half is 10000 and
                // nextInt(20000) + 10000 yields 10000 to 29999.
                interval = new Random().nextInt(half * 2) + half;
            }
        }
        // The first refresh happens after a fixed short delay
        if (interval > 0 && !config.bannerRefreshFirstUsed) {
            // Only reached with a positive interval, so calls made while refreshing is off do not
            // use up the short first delay.
            config.bannerRefreshFirstUsed = true;
            return 5000;
        }
        return interval;
    }

    /**
     * Fails with code 3 before the SDK is ready or while banners are blocked in the record store.
     * It may then ask for permissions, checks canShowInterstitial(0), and finally hands an
     * AdResponseHandler to loadCachedConfig under bannerKey.
     */
    public static void loadBannerAd(Activity activity, FrameLayout adContainer, AdCallback callback, String adId) {
        if (!isSdkReady() || AdConfigHolder.defaultInstance.recordStore.isBannerBlocked()) {
            callback.result(3, StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
            return;
        }
        AdConfig config = AdConfigHolder.defaultInstance;
        // requestPermissions only shows the system dialog asynchronously, so the load below
        // continues without waiting for an answer. Any exception here is swallowed and never stops
        // the ad.
        if (config.isAdEnabled() && config.permissionRequestEnabled) {
            try {
                ArrayList<String> pm = new ArrayList<String>();
                if (config.isAdEnabled()) {
                    // This permission is only checked and requested below Android 10 (Q).
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        if (ContextCompat.checkSelfPermission(activity, StringCrypt.xorDecode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
                            pm.add(StringCrypt.xorDecode(new byte[]{},
                                    new byte[]{}));
                        }
                    }
                    if (ContextCompat.checkSelfPermission(activity, StringCrypt.xorDecode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
                        pm.add(StringCrypt.xorDecode(new byte[]{},
                                new byte[]{}));
                    }
                }
                // The third permission is added only when locationPermissionEnabled is also set.
                if (config.isAdEnabled() && config.locationPermissionEnabled) {
                    if (ContextCompat.checkSelfPermission(activity, StringCrypt.xorDecode(new byte[]{},
                            new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
                        pm.add(StringCrypt.xorDecode(new byte[]{},
                                new byte[]{}));
                    }
                }
                if (pm.size() > 0) {
                    String[] permissions = new String[pm.size()];
                    pm.toArray(permissions);
                    // Request code 100 is what the activity's onRequestPermissionsResult receives
                    // for this request.
                    ActivityCompat.requestPermissions(activity, permissions, 100);
                }
            } catch (Throwable ignored) {
            }
        }
        // Checked after the permission step, so the dialog can appear even when the banner is
        // refused here.
        if (!config.canShowInterstitial(0)) {
            callback.result(3, StringCrypt.xorDecode(new byte[]{},
                    new byte[]{}));
            return;
        }
        String bannerKey = AdConfig.bannerKey;
        AdResponseHandler callbackDispatcher = new AdResponseHandler(config, adId, bannerKey, callback, activity, adContainer);
        config.loadCachedConfig(activity, bannerKey, callbackDispatcher);
    }

    public static void loadInterstitialAd(Activity activity, AdCallback callback) {
        // Short-circuit order matters. RunGate.acquire, called with a 2000 ms argument, only runs
        // once the SDK is ready, and the interstitial block check only runs when acquire returned
        // true. Any false or blocked result ends the request with code 3.
        if (!isSdkReady() || !RunGate.acquire(StringCrypt.xorDecode(new byte[]{},
                new byte[]{}), 2000L) || AdConfigHolder.defaultInstance.recordStore.isInterstitialBlocked()) {
            callback.result(3, StringCrypt.xorDecode(new byte[]{},
                    new byte[]{}));
            return;
        }
        // Falls back to the static mediaId as the ad id.
        String adId = mediaId;
        AdConfig config = AdConfigHolder.defaultInstance;
        String cacheKey = AdConfig.interstitialKey;
        AdLoadTask loadTask = new AdLoadTask(config, adId, cacheKey, activity, callback, 1);
        config.loadCachedConfig(activity, cacheKey, loadTask);
    }

    /**
     * Same gates and task as the overload above, but with the caller's ad id.
     */
    public static void loadInterstitialAd(Activity activity, AdCallback callback, String adId) {
        if (!isSdkReady() || !RunGate.acquire(StringCrypt.xorDecode(new byte[]{},
                new byte[]{}), 2000L) || AdConfigHolder.defaultInstance.recordStore.isInterstitialBlocked()) {
            callback.result(3, StringCrypt.xorDecode(new byte[]{},
                    new byte[]{}));
            return;
        }
        AdConfig config = AdConfigHolder.defaultInstance;
        String cacheKey = AdConfig.interstitialKey;
        AdLoadTask loadTask = new AdLoadTask(config, adId, cacheKey, activity, callback, 1);
        config.loadCachedConfig(activity, cacheKey, loadTask);
    }

    public static boolean isBannerRetryEnabled() {
        return AdConfigHolder.defaultInstance.bannerRetryEnabled;
    }

    /**
     * The early failures below answer the raw callback twice, first with 3 and then with 8. Only
     * the load path goes through the ResultDeduplicator wrapper.
     */
    public static void loadRewardVideoAd(Activity activity, AdCallback callback, String adId) {
        final ResultDeduplicator wrapper = new ResultDeduplicator(callback);
        if (!isSdkReady()) {
            callback.result(3, StringCrypt.xorDecode(new byte[]{},
                    new byte[]{}));
            callback.result(8, StringCrypt.xorDecode(new byte[]{},
                    new byte[]{}));
            return;
        }
        AdConfig config = AdConfigHolder.defaultInstance;
        AdRecordStore recordStore = config.recordStore;
        // The check only applies when recordPrefix is non-empty. A stored reward code of 100, or
        // one that AdRecordStore.isTerminalCode accepts, refuses the load.
        if (!TextUtils.isEmpty((String) recordStore.recordPrefix) && ((ArrayMap) recordStore.recordMap).containsKey(recordStore.rewardRecordKey)) {
            int reportCode = (Integer) ((ArrayMap) recordStore.recordMap).get(recordStore.rewardRecordKey);
            if (reportCode == 100 || AdRecordStore.isTerminalCode(reportCode)) {
                callback.result(3, StringCrypt.xorDecode(new byte[]{},
                        new byte[]{}));
                callback.result(8, StringCrypt.xorDecode(new byte[]{},
                        new byte[]{}));
                return;
            }
        }
        // Requests within 10 seconds of the previous one are rejected
        if (lastFetchTime > 0 && SystemClock.elapsedRealtime() - lastFetchTime < 10000L) {
            // A rejected request also runs an AdTimeoutRunnable on the UI thread before failure is
            // reported.
            AdTimeoutRunnable tRunnable = new AdTimeoutRunnable(activity);
            activity.runOnUiThread(tRunnable);
            callback.result(3, StringCrypt.xorDecode(new byte[]{},
                    new byte[]{}));
            callback.result(8, StringCrypt.xorDecode(new byte[]{},
                    new byte[]{}));
            return;
        }
        // Stamped before the load starts, so the window counts from this request even if the load
        // later fails. A call at uptime 50000 ms refuses every call until 60000 ms.
        lastFetchTime = SystemClock.elapsedRealtime();
        String cacheKey = AdConfig.rewardKey;
        // Both proxies share the same wrapper, so results from either path reach the caller
        // through that one object.
        AdTarget rwdResultProxy = new AdTarget(config, wrapper, 1);
        AdTarget cacheResultProxy = new AdTarget(config, wrapper, 0);
        RewardAdRequest callbackDispatcher = new RewardAdRequest(config, adId, cacheKey, cacheResultProxy, activity, rwdResultProxy, wrapper);
        config.loadCachedConfig(activity, cacheKey, callbackDispatcher);
    }

    /**
     * Same gates as the interstitial loads, with an empty ad id and fullScreenKey.
     */
    public static void loadFullScreenAd(Activity activity, AdCallbackListener callback) {
        if (!isSdkReady() || !RunGate.acquire(StringCrypt.xorDecode(new byte[]{},
                new byte[]{}), 2000L) || AdConfigHolder.defaultInstance.recordStore.isInterstitialBlocked()) {
            callback.result(3, StringCrypt.xorDecode(new byte[]{},
                    new byte[]{}));
            return;
        }
        AdConfig config = AdConfigHolder.defaultInstance;
        String cacheKey = AdConfig.fullScreenKey;
        AdLoadTask loadTask = new AdLoadTask(config, "", cacheKey, activity, callback, 1);
        config.loadCachedConfig(activity, cacheKey, loadTask);
    }

    public static void loadFloatingAd(Activity activity, AdResultCallback adCallback, String adId, int style) {
        // Refused within 180000 ms (3 minutes) of lastSplashTime. While lastSplashTime is still 0,
        // this compares against time since boot, so requests in the first 3 minutes of device
        // uptime are refused too.
        if (SystemClock.elapsedRealtime() - lastSplashTime <= 180000L) {
            adCallback.result(3, StringCrypt.xorDecode(new byte[]{},
                    new byte[]{}));
            return;
        }
        // This gate passes a 30000 ms argument instead of the 2000 ms used by the interstitial
        // loads.
        if (!isSdkReady() || !RunGate.acquire(StringCrypt.xorDecode(new byte[]{},
                new byte[]{}), 30000L)) {
            adCallback.result(3, StringCrypt.xorDecode(new byte[]{},
                    new byte[]{}));
            return;
        }
        AdConfig config = AdConfigHolder.defaultInstance;
        AdRecordStore recordStore = config.recordStore;
        if (!TextUtils.isEmpty((String) recordStore.recordPrefix) && ((ArrayMap) recordStore.recordMap).containsKey(recordStore.floatingRecordKey)) {
            int reportCode = (Integer) ((ArrayMap) recordStore.recordMap).get(recordStore.floatingRecordKey);
            if (reportCode == 100 || AdRecordStore.isTerminalCode(reportCode)) {
                adCallback.result(3, StringCrypt.xorDecode(new byte[]{},
                        new byte[]{}));
                return;
            }
        }
        final AdResultCallback finalCallback = new AdResultCallback(adCallback);
        // A positive floatingSlot from the config fixes the position. Otherwise the rotation queue
        // decides, and the caller's style is the last fallback.
        int floatingSlot = config.floatingSlot;
        if (floatingSlot <= 0) {
            // Take the next slot in rotation and move it to the end of the queue
            TypeQueue queue = config.viewCollector;
            // Locked because the queue is shared config state. Moving the head to the end rotates
            // the slots: with [A, B, C] this call gets A and leaves [B, C, A]. An empty queue
            // leaves -1.
            synchronized (queue) {
                floatingSlot = -1;
                try {
                    if (queue.types.size() > 0) {
                        Integer type = (Integer) queue.types.remove(0);
                        queue.types.add(type);
                        floatingSlot = type;
                    }
                } catch (Throwable ignored) {
                }
            }
        }
        if (floatingSlot <= 0) {
            floatingSlot = style;
        }
        int x = -1;
        int y = -1;
        try {
            // Screen size is measured once and kept in ScreenSizeCache; a zero or negative cached
            // side triggers a new measurement.
            int w = ScreenSizeCache.width;
            int h = ScreenSizeCache.height;
            if (w <= 0 || h <= 0) {
                Rect frame = new Rect();
                // The visible frame only covers the area not hidden by system windows. The real
                // display metrics fill in only a side that came out as 0.
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                w = frame.width();
                h = frame.height();
                DisplayMetrics dm = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
                if (w <= 0) w = dm.widthPixels;
                if (h <= 0) h = dm.heightPixels;
                ScreenSizeCache.width = w;
                ScreenSizeCache.height = h;
            }
            // Position of the floating view by gravity value
            if (floatingSlot == (Gravity.CENTER_VERTICAL | Gravity.RIGHT)) {
                // Right-side slots sit 74 dp in from the right edge and left-side slots 14 dp from
                // the left. y is h/4, h/2 or h - h/4, so on a 2000 px tall screen top, center and
                // bottom are 500, 1000 and 1500. Any other slot value, or an exception while
                // measuring, leaves x and y at -1.
                x = w - ReflectionUtils.dpToPx(activity, 74.0F);
                y = h / 2;
            } else if (floatingSlot == (Gravity.TOP | Gravity.RIGHT)) {
                x = w - ReflectionUtils.dpToPx(activity, 74.0F);
                y = h / 4;
            } else if (floatingSlot == (Gravity.BOTTOM | Gravity.RIGHT)) {
                x = w - ReflectionUtils.dpToPx(activity, 74.0F);
                y = h - h / 4;
            } else if (floatingSlot == (Gravity.CENTER_VERTICAL | Gravity.LEFT)) {
                x = ReflectionUtils.dpToPx(activity, 14.0F);
                y = h / 2;
            } else if (floatingSlot == (Gravity.BOTTOM | Gravity.LEFT)) {
                x = ReflectionUtils.dpToPx(activity, 14.0F);
                y = h - h / 4;
            } else if (floatingSlot == (Gravity.TOP | Gravity.LEFT)) {
                x = ReflectionUtils.dpToPx(activity, 14.0F);
                y = h / 4;
            }
        } catch (Throwable ignored) {
        }
        String cacheKey = AdConfig.floatingKey;
        // The resolved slot and coordinates go to FloatingAdRequest together with the wrapped
        // callback.
        FloatingAdRequest loadTask = new FloatingAdRequest(config, adId, cacheKey, finalCallback, x, y, activity, floatingSlot);
        config.loadCachedConfig(activity, cacheKey, loadTask);
    }

    /**
     * Returns silently on every refusal, since there is no callback to answer.
     */
    public static void preloadAd(Activity activity, String adId) {
        if (!isSdkReady()) {
            return;
        }
        AdConfig config = AdConfigHolder.defaultInstance;
        AdRecordStore recordStore = config.recordStore;
        if (!TextUtils.isEmpty((String) recordStore.recordPrefix) && ((ArrayMap) recordStore.recordMap).containsKey(recordStore.preloadRecordKey)) {
            int reportCode = (Integer) ((ArrayMap) recordStore.recordMap).get(recordStore.preloadRecordKey);
            if (reportCode == 100 || AdRecordStore.isTerminalCode(reportCode)) {
                return;
            }
        }
        if (TextUtils.isEmpty(adId)) {
            // Unlike the other loaders, the ad id itself is the key passed to loadCachedConfig. An
            // empty one falls back to AdConfig.defaultPreloadKey.
            adId = AdConfig.defaultPreloadKey;
        }
        CachedConfigCallback loader = new CachedConfigCallback(config, activity, adId);
        config.loadCachedConfig(activity, adId, loader);
    }

    /**
     * Only a call made while initialized is false builds the SDK config; otherwise the callback's
     * success method is called directly. initStartTime is recorded just before init, so isSdkReady
     * lets loads through 10 s later whether or not initialization reports back. Any exception goes
     * to callback.failed as a VivoAdError with code 0 and the exception message.
     */
    public static void initSdk(Application application, String mediaId, boolean nativeLogEnabled, boolean nativeEnabled, boolean splashEnabled, VInitCallback callback) {
        try {
            if (!initialized) {
                VAdConfig.Builder configBuilder = new VAdConfig.Builder();
                configBuilder.setMediaId(mediaId);
                configBuilder.setDebug(false);
                configBuilder.setCustomController(new AdCustomController(application));
                // ThirdSdkConfig takes the flags as (nativeLogEnabled, splashEnabled,
                // nativeEnabled), an order unlike this method's parameter list.
                ThirdSdkConfig tsc = new ThirdSdkConfig(nativeLogEnabled, splashEnabled, nativeEnabled);
                configBuilder.setThirdSdk(tsc);
                initStartTime = SystemClock.elapsedRealtime();
                VAdConfig vAdConfig = configBuilder.build();
                VivoAdManager.getInstance().init(application, vAdConfig, new EventReporter(callback));
            } else {
                callback.suceess();
            }
        } catch (Throwable t) {
            VivoAdError error = new VivoAdError(0, t.getMessage());
            callback.failed(error);
        }
    }

    /**
     * Forwards an event report with the shared AdConfig.tag. Code 3 reports are first passed
     * through RunGate.acquire with the adId and a 10000 ms argument, and are dropped when it
     * returns false. Other codes always go through.
     */
    public static void reportEvent(Context context, int reportCode, String adId) {
        AdConfig config = AdConfigHolder.defaultInstance;
        if (3 == reportCode && !RunGate.acquire(adId, 10000L)) {
            return;
        }
        config.reportEvent(context,
                "",
                "",
                "",
                AdConfig.tag,
                "",
                reportCode, adId);
    }

    /**
     * With no quotaKey configured every slot passes; otherwise the check is delegated to
     * checkQuota with true as its third argument.
     */
    public static boolean passesQuota(int slot) {
        AdConfig config = AdConfigHolder.defaultInstance;
        if (TextUtils.isEmpty(config.quotaKey)) {
            return true;
        }
        return config.checkQuota(config.quotaKey, slot, true);
    }

    /**
     * Splits the configured placement ids on a decoded separator. String.split treats that
     * separator as a regular expression. A null or empty setting gives an empty list.
     */
    public static ArrayList<String> getPlacementIds() {
        AdConfig config = AdConfigHolder.defaultInstance;
        ArrayList<String> list = new ArrayList<String>();
        if (!TextUtils.isEmpty(config.placementIds)) {
            String split = StringCrypt.xorDecode(new byte[]{}, new byte[]{});
            String[] ids = config.placementIds.split(split);
            if (ids != null && ids.length > 0) {
                list.addAll(Arrays.asList(ids));
            }
        }
        return list;
    }

    /**
     * Uses the general isBlocked check rather than the banner or interstitial one. It passes 0 as
     * the task's last argument, as the splash, app-open and native-express loaders also do.
     */
    public static void loadExpressAd(Activity activity, AdCallback callback, String adId) {
        if (!isSdkReady() || AdConfigHolder.defaultInstance.recordStore.isBlocked()) {
            callback.result(3, StringCrypt.xorDecode(new byte[]{},
                    new byte[]{})); return;
        }
        AdConfig config = AdConfigHolder.defaultInstance;
        String cacheKey = AdConfig.expressKey;
        AdLoadTask loadTask = new AdLoadTask(config, adId, cacheKey, activity, callback, 0);
        config.loadCachedConfig(activity, cacheKey, loadTask);
    }

    /**
     * Returns the fetch timeout in ms, or -1 when the stored value is not positive. The
     * randomization is the same as for the banner interval. For a stored 15003, half is 7501, so
     * the result normally falls between 7501 and 22502 ms. On the first call, 15003 % 10 = 3 gives
     * 3000 instead. A last digit of 0 keeps the randomized value.
     */
    public static int getFetchTimeout() {
        AdConfig config = AdConfigHolder.defaultInstance;
        int configured = config.fetchTimeout;
        if (configured > 0) {
            // Timeouts below 10 seconds are replaced by a random one between 10 and 20 seconds
            if (configured < 10000) {
                // Written back, so when a short timeout was configured, the last digit used below
                // comes from this random value.
                config.fetchTimeout = (int) (Math.random() * 10.0 * 1000.0) + 10000;
            }
            int timeout = config.fetchTimeout;
            int half = timeout / 2;
            if (half > 0) {
                timeout = new Random().nextInt(half * 2) + half;
            }
            // The first call uses the last digit of the configured value as seconds
            if (!config.fetchTimeoutFirstUsed) {
                config.fetchTimeoutFirstUsed = true;
                int firstSeconds = config.fetchTimeout % 10;
                if (timeout > 0 && firstSeconds > 0) {
                    return firstSeconds * 1000;
                }
            }
            return timeout;
        }
        return -1;
    }

    /**
     * Same gates as the express load, using the caller's splashId as the ad id and splashKey as
     * the cache key.
     */
    public static void loadSplashAd(Activity activity, AdCallback adCallback, String splashId) {
        if (!isSdkReady() || AdConfigHolder.defaultInstance.recordStore.isBlocked()) {
            adCallback.result(3, StringCrypt.xorDecode(new byte[]{},
                    new byte[]{}));
            return;
        }
        AdConfig config = AdConfigHolder.defaultInstance;
        String cacheKey = AdConfig.splashKey;
        AdLoadTask loadTask = new AdLoadTask(config, splashId, cacheKey, activity, adCallback, 0);
        config.loadCachedConfig(activity, cacheKey, loadTask);
    }

    /**
     * Only consulted while GlobalHolder reports ready. A view counts as active when it has a
     * parent, that is, when it is attached to a view hierarchy.
     */
    public static boolean hasActiveAdView() {
        AdConfig config = AdConfigHolder.defaultInstance;
        if (GlobalHolder.instance.ready) {
            View bannerView = config.bannerView;
            if (bannerView != null && bannerView.getParent() != null) {
                return true;
            }
            View nativeView = config.nativeView;
            if (nativeView != null && nativeView.getParent() != null) {
                return true;
            }
            View floatingView = config.floatingView;
            if (floatingView != null && floatingView.getParent() != null) {
                return true;
            }
        }
        return false;
    }


    /**
     * Needs readyFlag plus a true result from RunGate.acquire, whose window argument is
     * getRefreshDelay(). readyFlag is read again afterwards, so a change in between is reflected.
     */
    public static boolean isReadyToShow() {
        AdConfig config = AdConfigHolder.defaultInstance;
        if (config.readyFlag) {
            if (RunGate.acquire(StringCrypt.xorDecode(new byte[]{},
                            new byte[]{}), config.getRefreshDelay())) {
                return config.readyFlag;
            }
        }
        return false;
    }

    /**
     * An attached express view or any non-null app-open ad counts as active; an exception while
     * checking yields false.
     */
    public static boolean hasActiveView() {
        AdConfig config = AdConfigHolder.defaultInstance;
        try {
            if (config.expressView != null && config.expressView.getParent() != null) {
                return true;
            }
            if (config.appOpenAd != null) {
                return true;
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * Works like getFetchTimeout, except that an unset (negative) delay is first derived from
     * getRefreshDelay() times splashRefreshFactor, as in getBannerRefreshInterval. For example, a
     * stored 12004 yields 6002 to 18003 ms normally and 4000 on the first call.
     */
    public static int getSplashRefreshDelay() {
        AdConfig config = AdConfigHolder.defaultInstance;
        if (config.splashRefreshDelay < 0) {
            int factor = config.splashRefreshFactor;
            if (factor > 0) {
                config.splashRefreshDelay = config.getRefreshDelay() * factor;
            }
        }
        int configured = config.splashRefreshDelay;
        if (configured > 0) {
            // Delays below 10 seconds are replaced by a random one between 10 and 20 seconds
            if (configured < 10000) {
                // Persisted, so the first-call digit and later bases come from this random value.
                config.splashRefreshDelay = (int) (Math.random() * 10.0 * 1000.0) + 10000;
            }
            int delay = config.splashRefreshDelay;
            int half = delay / 2;
            if (half > 0) {
                delay = new Random().nextInt(half * 2) + half;
            }
            // The first call uses the last digit of the configured value as seconds
            if (!config.splashRefreshFirstUsed) {
                config.splashRefreshFirstUsed = true;
                int firstSeconds = config.splashRefreshDelay % 10;
                if (delay > 0 && firstSeconds > 0) {
                    return firstSeconds * 1000;
                }
            }
            return delay;
        }
        return -1;
    }

    /**
     * Same gates as the banner load without the permission step, then the same handler type with
     * feedKey.
     */
    public static void loadFeedAd(Activity activity, FrameLayout adContainer, AdCallback adCallback, String adId) {
        if (!isSdkReady() || AdConfigHolder.defaultInstance.recordStore.isBannerBlocked()) {
            adCallback.result(3, StringCrypt.xorDecode(new byte[]{},
                    new byte[]{}));
            return;
        }
        AdConfig config = AdConfigHolder.defaultInstance;
        if (!config.canShowInterstitial(0)) {
            adCallback.result(3, StringCrypt.xorDecode(new byte[]{},
                    new byte[]{}));
            return;
        }
        String cacheKey = AdConfig.feedKey;
        AdResponseHandler callbackDispatcher = new AdResponseHandler(config, adId, cacheKey, adCallback, activity, adContainer);
        config.loadCachedConfig(activity, cacheKey, callbackDispatcher);
    }

    /**
     * Uses the general block check, an empty ad id and appOpenKey.
     */
    public static void loadAppOpenAd(Activity activity, AdCallback callback) {
        if (!isSdkReady() || AdConfigHolder.defaultInstance.recordStore.isBlocked()) {
            callback.result(3, StringCrypt.xorDecode(new byte[]{},
                    new byte[]{}));
            return;
        }
        AdConfig config = AdConfigHolder.defaultInstance;
        String cacheKey = AdConfig.appOpenKey;
        AdLoadTask loadTask = new AdLoadTask(config, "", cacheKey, activity, callback, 0);
        config.loadCachedConfig(activity, cacheKey, loadTask);
    }

    /**
     * Same gates and task arguments as the express load, with nativeExpressKey as the cache key.
     */
    public static void loadNativeExpressAd(Activity activity, AdCallback callback, String adId) {
        if (!isSdkReady() || AdConfigHolder.defaultInstance.recordStore.isBlocked()) {
            callback.result(3, StringCrypt.xorDecode(new byte[]{},
                    new byte[]{}));
            return;
        }
        AdConfig config = AdConfigHolder.defaultInstance;
        String cacheKey = AdConfig.nativeExpressKey;
        AdLoadTask loadTask = new AdLoadTask(config, adId, cacheKey, activity, callback, 0);
        config.loadCachedConfig(activity, cacheKey, loadTask);
    }

    /**
     * True once initialized is set, or once more than 10000 ms have passed since initSdk began
     * initializing. While initStartTime is still 0 (initSdk never started), only initialized can
     * make it true.
     */
    public static boolean isSdkReady() {
        if (initialized) {
            return true;
        }
        return initStartTime > 0 && (SystemClock.elapsedRealtime() - initStartTime) > 10000;
    }

}
