/*
 * Holds the ad state shared through AdConfigHolder.defaultInstance: switches, a per-key show
 * quota, per-type minimum gaps, the views currently on screen, and queued events.
 * requestConfigDelayed fetches the remote config on a single background thread, stores the body in
 * SharedPreferences under configKey, sets configReady and answers on the main handler.
 * loadCachedConfig reads stored configs back. The load methods build vivo SDK requests whose
 * listeners report events into eventQueues and pass result codes to the caller's AdCallback.
 * checkQuota and checkFrequency are the gates, and both also record the show they allow.
 */
package com.welrera.ads;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.gs.mad.AdCallback;
import com.zalnenor.ads.LaunchOnInstallReceiver;
import com.vivo.ad.model.b;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;

import com.zalnenor.ads.NativeAdLayout;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The ad configuration, reached through AdConfigHolder.defaultInstance: switches, quotas, cached
 * server config per ad type, the ad views it holds and the event reports.
 */
public final class AdConfig {
    /**
     * These constants are decoded once, at class load, through StringCrypt.xorDecode.
     */
    public static final String TAG = StringCrypt.xorDecode(new byte[]{}, new byte[]{});
    public static final String tag = TAG;
    public static final String adTag = TAG;
    public static final String SLOT_TAG = StringCrypt.xorDecode(new byte[]{}, new byte[]{});
    public static final String adConfigValue = StringCrypt.xorDecode(new byte[]{}, new byte[]{});
    public static final String sdkKey = StringCrypt.xorDecode(new byte[]{}, new byte[]{});
    public static final String eventName = StringCrypt.xorDecode(new byte[]{}, new byte[]{});
    public static final String configKey = StringCrypt.xorDecode(new byte[]{}, new byte[]{});
    // cache keys of the server config, one per ad type
    public static final String bannerKey = StringCrypt.xorDecode(new byte[]{}, new byte[]{});
    public static final String interstitialKey = StringCrypt.xorDecode(new byte[]{}, new byte[]{});
    public static final String rewardKey = StringCrypt.xorDecode(new byte[]{}, new byte[]{});
    public static final String fullScreenKey = StringCrypt.xorDecode(new byte[]{}, new byte[]{});
    public static final String floatingKey = StringCrypt.xorDecode(new byte[]{}, new byte[]{});
    public static final String defaultPreloadKey = StringCrypt.xorDecode(new byte[]{}, new byte[]{});
    public static final String expressKey = StringCrypt.xorDecode(new byte[]{}, new byte[]{});
    public static final String splashKey = StringCrypt.xorDecode(new byte[]{}, new byte[]{});
    public static final String feedKey = StringCrypt.xorDecode(new byte[]{}, new byte[]{});
    public static final String appOpenKey = StringCrypt.xorDecode(new byte[]{}, new byte[]{});
    public static final String nativeExpressKey = StringCrypt.xorDecode(new byte[]{}, new byte[]{});
    private static final String PREFS = StringCrypt.xorDecode(new byte[]{}, new byte[]{});
    // the config server (privacy settings and ad configs); none answers on localhost
    private static final String CONFIG_SERVER_PROPERTY = "adconfig.server";

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public Context appContext;
    /**
     * One worker thread, so config fetches run off the main thread one at a time, in the order
     * they are submitted.
     */
    public final Executor eventExecutor = Executors.newSingleThreadExecutor();
    public final AdRecordStore recordStore = new AdRecordStore();
    public final TypeQueue viewCollector = new TypeQueue();
    public final AdTaskQueue adLoader = LoadQueueHolder.shared;
    /**
     * Events grouped by event type. Every access locks on the map itself.
     */
    public final Map<Integer, List<JSONObject>> eventQueues = new HashMap<>();

    public View adView, bannerView, nativeView, floatingView, expressView, bannerContainer, nativeExpressView,
            nativeExpressViewContainer;
    public final ArrayList bannerViews = new ArrayList();
    public final ArrayList expressViews = new ArrayList();
    public Object appOpenAd;
    public NativeAdLayout adLayout;
    public UnifiedVivoInterstitialAd interstitialAd;
    public UnifiedVivoRewardVideoAd rewardVideoAd;

    public final ItemRotation defaultRotation = new ItemRotation();
    public final ItemRotation rotationOne = new ItemRotation();
    public final ItemRotation rotationTwo = new ItemRotation();
    public final ItemRotation rotationThree = new ItemRotation();
    public final ItemRotation rotationFour = new ItemRotation();
    public final ItemRotation rotationFive = new ItemRotation();
    public final ItemRotation rotationSix = new ItemRotation();
    public final ItemRotation rotationSeven = new ItemRotation();
    public final ItemRotation mainRotation = new ItemRotation();
    public final ItemRotation altRotation = new ItemRotation();
    public ItemRotation itemRotation = new ItemRotation();
    public ItemRotation secondaryConfig = new ItemRotation();

    public boolean flagEnabled = false;
    public boolean configReady = false;
    public boolean privacyAgreed = false;
    public boolean policyPassed = false;
    public boolean insertOnFail = true;
    public boolean adEnabled = true;
    public boolean loadNative = true;
    public boolean persistent = false;
    public boolean nativeEnabled = true;
    public boolean permissionRequestEnabled = false;
    public boolean locationPermissionEnabled = false;
    public boolean readyFlag = false;
    public boolean rewardEnabled = true;
    public boolean secondaryEnabled = false;
    public boolean bannerRetryEnabled = false;
    public boolean bannerRefreshFirstUsed = false;
    public boolean fetchTimeoutFirstUsed = false;
    public boolean splashRefreshFirstUsed = false;
    public boolean queueLoads = false;
    public boolean foregroundCheck = false;

    // 3: exit kills the process; exit is blocked while exitBlocked is set
    public int exitMode = 0;
    public boolean exitBlocked = false;
    public int orientationFlag = 0;
    public int storeMode = 0;
    // ads of one kind allowed per day (0: no limit)
    public int quota = 0;
    public int preloadCount = 1;
    /**
     * The banner refresh period in milliseconds: 30 s by default.
     */
    public int bannerRefreshInterval = 30000;
    public int bannerRefreshFactor = 0;
    /**
     * -1 means unset. The config fetch then uses a 5000 ms connect timeout, and the splash ad a
     * 3000 ms fetch timeout.
     */
    public int fetchTimeout = -1;
    public int splashRefreshDelay = -1;
    public int splashRefreshFactor = 0;
    public int floatingSlot = 0;
    /**
     * Milliseconds the config fetch sleeps when asked to wait first. getRefreshDelay returns the
     * same value.
     */
    public int delay = 1000;
    public int loadTimeout = 5000;
    public int gravity = 0;
    // minimum time between two interstitials
    public int insertInterval = 30000;

    public String wxAppId = "";
    public String posKey = "";
    public String quotaKey = "";
    public String placementIds = "";
    public String positionId = "";
    public String appKey = "";
    public String insertRule = "";
    public String adCodeRule = "";
    public String splashRule = "";
    public String sideRule = "";
    public String topRule = "";
    public String bottomRule = "";
    public String layoutRule = "";

    /**
     * Show counts keyed by key + slot as one string. checkQuota and isOverLimit read and write
     * this under its own lock.
     */
    private final HashMap<String, Integer> shownCounts = new HashMap<>();
    /**
     * The last show time per slot type, from SystemClock.elapsedRealtime.
     */
    private final HashMap<Integer, Long> lastShown = new HashMap<>();

    public static String getDeviceId(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // A null ANDROID_ID, or any failure while reading it, yields "".
            return id == null ? "" : id;
        } catch (Throwable e) {
            return "";
        }
    }

    /** Posts a result code to the callback on the main thread. */
    public static void notifyCallback(AdConfig config, final AdCallback callback, final int code) {
        // A null callback is skipped. Otherwise the result always arrives on the main thread,
        // whichever thread called this.
        if (callback != null) {
            config.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.result(code, "");
                }
            });
        }
    }

    /**
     * After a click on an app-download ad: the app installed next is opened (LaunchOnInstallReceiver,
     * which stops listening after two minutes).
     */
    public static void registerPackageReceiver(Activity activity, int mode) {
        try {
            Context context = activity.getApplicationContext();
            IntentFilter filter = new IntentFilter();
            filter.addAction(StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
            filter.addDataScheme(StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
            // Registered on the application context, so it outlives the activity. Any registration
            // failure is swallowed.
            context.registerReceiver(new LaunchOnInstallReceiver(context), filter);
        } catch (Throwable ignored) {
        }
    }

    public static void removeViewSafely(View view) {
        try {
            // A view that is null or has no parent is left alone, and errors during removal are
            // swallowed.
            if (view != null && view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        } catch (Throwable ignored) {
        }
    }

    public static boolean isInPercent(int percent) {
        // Draws 0 to 99. For example, percent 30 passes on 0 to 29, which is 30 out of 100. 0
        // never passes and 100 or more always passes.
        return new Random().nextInt(100) < percent;
    }

    public static Object buildEventJson(AdConfig config, int type) {
        JSONObject json = new JSONObject();
        try {
            // Any JSON failure is swallowed, so the result can be partly filled or empty.
            json.put(eventName, type);
            json.put(configKey, config.positionId);
        } catch (Throwable ignored) {
        }
        return json;
    }

    /** Drops the queued events once they are handed over (no report server is reachable here). */
    public static void flushEvents(AdConfig config, Context context) {
        synchronized (config.eventQueues) {
            // Clears all queued types under the map's lock.
            config.eventQueues.clear();
        }
    }

    public boolean isAdEnabled() {
        return adEnabled;
    }

    public boolean isAdEnabled(Context context) {
        // Also false when there is no context.
        return adEnabled && context != null;
    }

    public boolean isExitBlocked() {
        return exitBlocked;
    }

    public int getRefreshDelay() {
        return delay;
    }

    public boolean supportsType(int type) {
        // The result depends only on adEnabled, so every type passes while ads are on.
        return adEnabled;
    }

    public boolean canShowNative(Context context, int type) {
        return isAdEnabled(context) && supportsType(type);
    }

    /** An express ad with its material may go in as a banner while its position has quota left. */
    public boolean canShowAd(Activity activity, String positionId, b item) {
        // Checks slot 8 with count set to false, so asking here never uses up quota.
        return adEnabled && activity != null && item != null && checkQuota(positionId, 8, false);
    }

    public boolean canShowWithStrategy(Activity activity, String positionId, b item) {
        return canShowAd(activity, positionId, item);
    }

    /** An express ad with its material is shown splash-style when the splash rule names its position. */
    public boolean canShowSplash(Activity activity, String positionId, b item) {
        // Passes when the position id appears anywhere inside splashRule, as matchesRule tests it.
        return adEnabled && activity != null && item != null && matchesRule(splashRule, positionId);
    }

    public boolean canShowAd(int type) {
        return supportsType(type);
    }

    /** Counts one show of slot under key; false once the daily quota is used up. */
    public boolean checkQuota(String key, int slot, boolean count) {
        // A quota of zero or less means no limit, and nothing is counted.
        if (quota <= 0) {
            return true;
        }
        // Key and slot are joined as text; for example, key "p1" and slot 8 give "p18".
        String k = key + slot;
        synchronized (shownCounts) {
            Integer n = shownCounts.get(k);
            int shown = n == null ? 0 : n;
            // Example with quota 3: a stored 2 with count true stores 3 and passes; the next call
            // finds 3 ≥ 3 and fails.
            if (shown >= quota) {
                return false;
            }
            if (count) {
                shownCounts.put(k, shown + 1);
            }
        }
        return true;
    }

    /** Interstitial-type ads keep insertInterval between two shows of the same slot type. */
    public boolean canShowInterstitial(int type) {
        if (!adEnabled) {
            return false;
        }
        // Type 0 is never held to the gap.
        if (type == 0) {
            return true;
        }
        return checkFrequency(type, insertInterval);
    }

    public boolean checkFrequency(int type, long intervalMs) {
        long now = android.os.SystemClock.elapsedRealtime();
        synchronized (lastShown) {
            Long last = lastShown.get(type);
            // Example with a 30000 ms gap and a last show at 10000: now 25000 gives 15000 < 30000,
            // which fails; now 45000 passes and records 45000. The first check for a type always
            // passes.
            if (last != null && now - last < intervalMs) {
                return false;
            }
            // A passing check is recorded as a show, so two back-to-back checks for the same type
            // cannot both pass.
            lastShown.put(type, now);
        }
        return true;
    }

    /** A rule holding an interval in ms: passes when type was not shown within it; no rule, no pass. */
    public boolean checkFrequency(int type, String rule) {
        try {
            // The rule is trimmed and parsed as milliseconds; for example, " 15000 " means a 15 s
            // gap. An empty or non-numeric rule fails.
            return !TextUtils.isEmpty(rule) && checkFrequency(type, Long.parseLong(rule.trim()));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** The daily quota of express ads (slot 8) is used up. */
    public boolean isOverLimit(Activity activity) {
        if (quota <= 0) {
            return false;
        }
        synchronized (shownCounts) {
            // Builds the same key that canShowAd's checkQuota(positionId, 8, …) uses when it is
            // given this config's positionId.
            Integer n = shownCounts.get(positionId + 8);
            return n != null && n >= quota;
        }
    }

    public boolean matchesRule(String rule, String value) {
        if (TextUtils.isEmpty(rule)) {
            return false;
        }
        // A plain substring test: rule "a,b" matches value "a". A null value becomes "", which
        // matches any non-empty rule.
        return rule.contains(value == null ? "" : value);
    }

    /** Hands the server config cached for key to the callback on the main thread ("" when none). */
    public void loadCachedConfig(Activity activity, final String key, final StringCallback callback) {
        // The activity's context is preferred. appContext must already be set when no activity is
        // given.
        Context context = activity != null ? activity.getApplicationContext() : appContext;
        String cached = "";
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            // A missing key, or a read failure, yields "".
            cached = prefs.getString(key, "");
        } catch (Throwable ignored) {
        }
        final String value = cached;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Always answered on the main thread, even though the read happened on the calling
                // thread.
                callback.onResult(value);
            }
        });
    }

    /** The position id in a cached server config, or the caller's id when there is none. */
    public static String positionFrom(String body, String fallback) {
        String id = null;
        try {
            if (!TextUtils.isEmpty(body)) {
                // Missing key → fallback. Unparsable body → id stays null → fallback. An empty id
                // also becomes the fallback.
                id = new JSONObject(body).optString(configKey, fallback);
            }
        } catch (Throwable ignored) {
        }
        return TextUtils.isEmpty(id) ? fallback : id;
    }

    /**
     * Fetches the remote config (privacy settings and the per-type ad configs) off the main thread
     * and answers on the main thread with the privacy settings of its JSON answer; without a
     * reachable config server it answers failure.
     */
    public void requestConfigDelayed(final Activity activity, final boolean delayed, final ConfigCallback callback) {
        // The application context is taken on the calling thread, before the work moves to the
        // executor.
        final Context context = activity.getApplicationContext();
        eventExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String body = null;
                JSONObject parsed = null;
                if (delayed) {
                    // Sleeps on the worker thread, so the main thread is not blocked.
                    android.os.SystemClock.sleep(delay);
                }
                try {
                    // The adconfig.server system property overrides the default address.
                    String url = System.getProperty(CONFIG_SERVER_PROPERTY, "http://localhost/");
                    java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
                    // Only the connect step is bounded: fetchTimeout when it is positive,
                    // otherwise 5000 ms.
                    connection.setConnectTimeout(fetchTimeout > 0 ? fetchTimeout : 5000);
                    java.io.InputStream in = connection.getInputStream();
                    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    // Copies in 4 KB chunks until read returns no more data.
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                    in.close();
                    body = out.toString("UTF-8");
                    // The body is saved before it is parsed. A non-JSON body is therefore still
                    // cached and counts as success, with an empty answer object.
                    saveConfig(context, configKey, body);
                    parsed = new JSONObject(body);
                } catch (Throwable ignored) {
                }
                // Success means a body was read at all. For example, a body of "ok" succeeds and
                // yields empty strings and zeros below.
                final boolean success = body != null;
                final JSONObject answer = parsed != null ? parsed : new JSONObject();
                configReady = success;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Keys missing from the answer come through as "" for strings and 0 for
                        // integers.
                        callback.callback(success, answer.optString("privateUrl"), answer.optString("agreementUrl"),
                                answer.optString("tipsText"), answer.optInt("gravity"), answer.optInt("enterBtnHeight"));
                    }
                });
            }
        });
    }

    /** Stores a server config for key, read by loadCachedConfig. */
    public void saveConfig(Context context, String key, String value) {
        // apply writes asynchronously, and the new value is visible to later reads in the same
        // process straight away.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public void retryLoad(Activity activity, AdCallback callback, String posId) {
        // Reports failure (3) to the callback at once, on the main thread.
        notifyCallback(this, callback, 3);
    }

    public void loadInterstitialAd(Activity activity, String posId, String source, String reportId, AdCallback callback,
                                   int priority, int errorCount, boolean splash) {
        AdParams params = new AdParams.Builder(posId).setWxAppid(wxAppId).build();
        String[] posIds = {posId};
        InterstitialAdListener listener = new InterstitialAdListener(errorCount, activity, callback, this, reportId, splash, posIds);
        // Replaces any earlier interstitial held in the field before loading.
        interstitialAd = new UnifiedVivoInterstitialAd(activity, params, listener);
        interstitialAd.loadAd();
    }

    /** Splash ad over the activity: 1 shown, 4 clicked, 2 skipped or over, 3 failed. */
    public void loadSplashAd(int errorCount, final Activity activity, final AdCallback callback, final String posId,
                             final String reportId) {
        AdParams params = new AdParams.Builder(posId).setWxAppid(wxAppId).setFetchTimeout(fetchTimeout > 0 ? fetchTimeout : 3000).build();
        // A one-element array, so the anonymous listener can store the ready view and later remove
        // it.
        final View[] shown = new View[1];
        new UnifiedVivoSplashAd(activity, new UnifiedVivoSplashAdListener() {
            @Override
            public void onAdClick() {
                // The event is queued through reportEvent before the caller hears the code.
                reportEvent(activity, posId, "", "", splashKey, reportId, 4, "");
                callback.result(4, "");
            }

            @Override
            public void onAdFailed(VivoAdError error) {
                reportEvent(activity, posId, "", "", splashKey, reportId, 3, error.getMsg());
                callback.result(3, error.getMsg());
            }

            @Override
            public void onAdReady(View view) {
                // Added to the decor view at full size, so it covers the whole window, including
                // the activity's own content.
                shown[0] = view;
                ((ViewGroup) activity.getWindow().getDecorView()).addView(view,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            @Override
            public void onAdShow() {
                reportEvent(activity, posId, "", "", splashKey, reportId, 1, "");
                callback.result(1, "");
            }

            @Override
            public void onAdSkip() {
                // If onAdReady never ran, shown[0] is null and removeViewSafely does nothing.
                removeViewSafely(shown[0]);
                callback.result(2, "");
            }

            @Override
            public void onAdTimeOver() {
                removeViewSafely(shown[0]);
                callback.result(2, "");
            }
        }, params).loadAd();
    }

    /** A native ad shown directly: a full-screen card over the activity. */
    public void loadNativeAdDirect(int showIndex, Activity activity, AdCallback callback, String posId, String reportId) {
        // A null list always means a fresh load; the -1 arguments are passed as they are.
        loadNativeAd(activity, posId, callback, showIndex, reportId, -1, -1, -1, null);
    }

    /**
     * Shows an already loaded native ad (list; its events go to the listener it was loaded with), or
     * loads one for posId, as a full-screen card over the activity.
     */
    public void loadNativeAd(Activity activity, String posId, AdCallback callback, int index, String tag, int x, int y,
                             int width, List<NativeResponse> list) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        NativeCardAdCallback listener = new NativeCardAdCallback(this, callback, activity, posId, tag, index, decor);
        // Without a list the SDK loads, and the listener handles the response.
        if (list == null) {
            new VivoNativeAd(activity, new NativeAdParams.Builder(posId).build(), listener).loadAd();
            return;
        }
        // The listener's timeout is cancelled, because a ready-made list involves no wait. An
        // empty list then reports failure (3).
        listener.cancelTimeout();
        if (list.isEmpty()) {
            notifyCallback(this, callback, 3);
            return;
        }
        // Any earlier card is removed before adLayout is replaced, so only one card is shown at a
        // time.
        destroyRewardView();
        adLayout = new NativeAdLayout(activity);
        // Only the first response in the list is shown.
        adLayout.bindAd(list.get(0), new AdTaskQueue(listener));
        decor.addView(adLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    // height of a native banner for its width in dp (NativeAdView); WRAP_CONTENT without a width
    public final AdConfig heightProvider = this;

    public int computeHeight(Context context, int widthDp) {
        // Width times 10/64 in integer dp. For example, 320 gives 50 dp before conversion to
        // pixels. Zero or less gives WRAP_CONTENT.
        return widthDp > 0 ? ReflectionUtils.dpToPx(context, widthDp * 10 / 64) : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /** Queues one event for the report of its type. */
    public void reportEvent(Context context, String positionId, String title, String extra, String adType,
                            String reportId, int eventType, String msg) {
        // Only the position id and the event type go into the queued JSON; title, extra, adType,
        // reportId and msg are not stored.
        JSONObject json = new JSONObject();
        try {
            json.put(configKey, positionId);
            json.put(eventName, eventType);
        } catch (Throwable ignored) {
        }
        synchronized (eventQueues) {
            List<JSONObject> list = eventQueues.get(eventType);
            // The list for an event type is created on its first event.
            if (list == null) {
                list = new ArrayList<>();
                eventQueues.put(eventType, list);
            }
            list.add(json);
        }
    }

    public void destroyViews() {
        removeViewSafely(bannerView);
        removeViewSafely(nativeView);
        removeViewSafely(floatingView);
        // The fields are nulled after removal, so later code sees that these views are gone.
        bannerView = null;
        nativeView = null;
        floatingView = null;
    }

    public void destroyNativeExpress() {
        removeViewSafely(nativeExpressView);
        removeViewSafely(nativeExpressViewContainer);
        nativeExpressView = null;
    }

    public void destroyRewardView() {
        // The reward ad reference is dropped, and the native card is taken off the screen and
        // forgotten.
        rewardVideoAd = null;
        removeViewSafely(adLayout);
        adLayout = null;
    }
}
