/*
 * Plays three roles, chosen by kind, and each role puts different objects in the same five untyped
 * fields. Kind 0 comes from getInstance. It shows a translucent window anchored to the bottom of
 * the screen, holding a FrameLayout, and posts an AdTimeoutRunnable on the main-thread Handler for
 * 13 seconds later. removeFloatView cancels that runnable and takes the window down. Kind 1 counts
 * per-key events in two in-memory maps and mirrors them into two OverlayRecord stores that
 * initManagers creates lazily; getFillRate turns the two counts into a percentage. Kinds 2 to 4
 * are ad-load callbacks that hand a loaded ad to their stored listener.
 */
package com.welrera.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.concurrent.ConcurrentHashMap;

public final class AdOverlayManager implements AdLoadListener {
    /**
     * Holds the lazily created kind-0 singleton. It is volatile so that the double-checked locking
     * in getInstance publishes a fully built object to other threads.
     */
    public static volatile AdOverlayManager instance;
    // 0: floating overlay, 1: event counters, 2-4: ad load callbacks
    public final int kind;
    /**
     * What these fields hold depends on kind. For kind 0: handler is a main-looper Handler,
     * context the timeout runnable, view the root LinearLayout, floatView the FrameLayout and
     * windowManager the WindowManager. For kind 1: view and floatView are the total and hit maps;
     * after initManagers runs, windowManager and handler are OverlayRecord stores and context is
     * the application Context. For kinds 2 to 4, see the five-argument constructors.
     */
    public Object handler;
    public Object context;
    public Object view;
    public Object floatView;
    public Object windowManager;

    /**
     * Kind 1 gets only the two maps, so handler, windowManager and context stay null until
     * initManagers runs. Any other kind gets a main-looper Handler and an AdTimeoutRunnable tied
     * to this instance.
     */
    public AdOverlayManager(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                view = new ConcurrentHashMap<String, Integer>();
                floatView = new ConcurrentHashMap<String, Integer>();
                break;
            default:
                handler = new Handler(Looper.getMainLooper());
                context = new AdTimeoutRunnable(this);
                break;
        }
    }

    /**
     * Returns hits as a whole percentage of totals for appKey, truncated: totals 8 and hits 3 give
     * (int) 37.5 = 37. The persistent OverlayRecord counts are tried first. If either store is
     * missing or its total is 0, the in-memory maps decide instead.
     */
    public final int getFillRate(String appKey) {
        OverlayRecord totalRecord = null;
        // Each null check calls initManagers, which rebuilds both stores, using the application
        // context when no Context has been saved yet. If no Context is found at all, the stores
        // stay null and the map path below is used.
        if (windowManager == null) {
            Context currentContext = (Context) context;
            if (currentContext == null) {
                currentContext = ReflectionUtils.getApplicationContext();
            }
            initManagers(currentContext);
        }
        totalRecord = (OverlayRecord) windowManager;

        OverlayRecord hitRecord = null;
        if (handler == null) {
            Context currentContext = (Context) context;
            if (currentContext == null) {
                currentContext = ReflectionUtils.getApplicationContext();
            }
            initManagers(currentContext);
        }
        hitRecord = (OverlayRecord) handler;

        if (totalRecord != null && hitRecord != null) {
            Context currentContext = (Context) context;
            if (currentContext == null) {
                currentContext = ReflectionUtils.getApplicationContext();
            }

            int totalCount = totalRecord.getCount(currentContext, appKey);

            currentContext = (Context) context;
            if (currentContext == null) {
                currentContext = ReflectionUtils.getApplicationContext();
            }
            int hitCount = hitRecord.getCount(currentContext, appKey);

            // A zero persistent total falls through to the maps rather than dividing by zero.
            if (totalCount > 0) {
                // Float arithmetic keeps the fraction until the cast. Hits above totals give
                // values over 100.
                return (int) (100.0f * hitCount / totalCount);
            }
        }

        ConcurrentHashMap totals = (ConcurrentHashMap) view;
        if (totals == null || floatView == null) {
            return 0;
        }

        Integer totalObj = (Integer) totals.get(appKey);
        Integer hitObj = (Integer) ((ConcurrentHashMap) floatView).get(appKey);
        // A missing entry or a non-positive total yields 0, so a key with hits but no recorded
        // totals reports nothing.
        if (totalObj == null || hitObj == null || totalObj <= 0) {
            return 0;
        }
        return (int) (100.0f * hitObj / totalObj);
    }

    /**
     * Replaces any current overlay, then builds a three-level view tree. A centred root
     * LinearLayout is added directly to the WindowManager, a horizontal row inside it takes the
     * width of the screen's shorter side, and a wrap-content FrameLayout in the row is handed back
     * for the caller to fill. If any step throws, including a window add the system refuses, the
     * trace is printed and the caller's own parent is returned instead.
     */
    public final ViewGroup showFloatView(Activity activity, ViewGroup parent) {
        try {
            // Runs first so that a repeated call never leaves an earlier window attached or its
            // timeout still pending.
            removeFloatView();

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();

            String wmClass = StringCrypt.xorDecode(new byte[]{},
                    new byte[]{});
            this.windowManager = (WindowManager) activity.getSystemService(wmClass);

            // Android 8.0 and later require TYPE_APPLICATION_OVERLAY for app-drawn overlay
            // windows; older releases take TYPE_PHONE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                params.type = WindowManager.LayoutParams.TYPE_PHONE;
            }

            String windowClass = StringCrypt.xorDecode(new byte[]{},
                    new byte[]{});
            WindowManager wm = (WindowManager) activity.getSystemService(windowClass);

            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);

            int w = dm.widthPixels;
            int h = dm.heightPixels;
            // Using the shorter side makes the overlay fit either orientation: a 1080x2340 screen
            // gives 1080 in portrait and in landscape.
            int width = w > h ? h : w;

            params.format = PixelFormat.TRANSLUCENT;
            // NOT_FOCUSABLE lets key input pass to the windows underneath. The |= keeps any flags
            // already set in params.
            params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            params.x = 0;
            params.y = 0;
            // BOTTOM gravity with zero offsets pins the window to the bottom edge.
            params.gravity = Gravity.BOTTOM;
            params.width = width;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;

            LinearLayout rootLayout = new LinearLayout(activity.getApplicationContext());
            // Stored before addView so that removeFloatView can find the root and remove it later.
            view = rootLayout;
            rootLayout.setGravity(Gravity.CENTER);
            ((WindowManager) this.windowManager).addView((LinearLayout) view, params);

            LinearLayout rowLayout = new LinearLayout(activity.getApplicationContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
            rowLayout.setGravity(Gravity.CENTER);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            ((LinearLayout) view).addView(rowLayout, lp);

            FrameLayout container = new FrameLayout(activity.getApplicationContext());
            rowLayout.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // The earlier timeout is cancelled before a new 13-second one is posted, so repeated
            // shows restart the countdown instead of stacking callbacks.
            floatView = container;

            ((Handler) handler).removeCallbacks((AdTimeoutRunnable) context);
            ((Handler) handler).postDelayed((AdTimeoutRunnable) context, 13000L);

            return (FrameLayout) floatView;
        } catch (Throwable e) {
            e.printStackTrace();
            return parent;
        }
    }

    /**
     * Cancels the pending timeout and detaches the root view. If windowManager was never set, it
     * is looked up from the root view's own Context. Every Throwable is swallowed, so calling this
     * with nothing shown has no visible effect.
     */
    public final void removeFloatView() {
        try {
            ((Handler) handler).removeCallbacks((AdTimeoutRunnable) context);
            if (view != null) {
                if (windowManager == null) {
                    String wmClass = StringCrypt.xorDecode(new byte[]{}, new byte[]{});
                    windowManager = (WindowManager) ((LinearLayout) view).getContext().getSystemService(wmClass);
                }
                ((WindowManager) windowManager).removeView((LinearLayout) view);
                // Cleared so that later calls skip the removal.
                view = null;
            }
        } catch (Throwable ignored) {}
    }

    /**
     * Counts only event types 1 and 4. Type 1 adds to the total for key and type 4 to the hit
     * count, first in the matching map and then in the matching OverlayRecord; any other type is
     * ignored. Needs the kind-1 maps, since view and floatView are locked and cast to maps.
     */
    public final void countEvent(int eventType, String key) {
        if (1 == eventType) {
            // Locking the map makes the read, increment and write one step against other callers
            // of this method. ConcurrentHashMap alone would let two threads both write the same
            // old value plus one.
            synchronized ((ConcurrentHashMap<?, ?>) view) {
                boolean containsKey = ((ConcurrentHashMap<?, ?>) view).containsKey(key);
                if (containsKey) {
                    Integer oldValue = (Integer) ((ConcurrentHashMap<?, ?>) view).get(key);
                    int count = 1 + oldValue;
                    // Past Integer.MAX_VALUE the sum wraps negative, so the count restarts at 1
                    // instead.
                    if (count < 1) {
                        count = 1;
                    }
                    ((ConcurrentHashMap<Object, Object>) view).put(key, count);
                } else {
                    ((ConcurrentHashMap<Object, Object>) view).put(key, 1);
                }
            }

            // The persistent total is also incremented so that both sources stay in step for
            // getFillRate.
            if (windowManager == null) {
                Context currentContext = (Context) context;
                if (currentContext == null) {
                    currentContext = ReflectionUtils.getApplicationContext();
                }
                initManagers(currentContext);
            }

            OverlayRecord record = (OverlayRecord) windowManager;
            if (record != null) {
                Context currentContext = (Context) context;
                if (currentContext == null) {
                    currentContext = ReflectionUtils.getApplicationContext();
                }
                record.increment(currentContext, key);
            }
        } else if (4 == eventType) {
            synchronized ((ConcurrentHashMap<?, ?>) floatView) {
                boolean containsKey = ((ConcurrentHashMap<?, ?>) floatView).containsKey(key);
                if (containsKey) {
                    Integer oldValue = (Integer) ((ConcurrentHashMap<?, ?>) floatView).get(key);
                    int count = 1 + oldValue;
                    if (count < 1) {
                        count = 1;
                    }
                    ((ConcurrentHashMap<Object, Object>) floatView).put(key, count);
                } else {
                    ((ConcurrentHashMap<Object, Object>) floatView).put(key, 1);
                }
            }

            // Same lazy set-up as above, this time for the hit store held in handler.
            if (handler == null) {
                Context currentContext = (Context) context;
                if (currentContext == null) {
                    currentContext = ReflectionUtils.getApplicationContext();
                }
                initManagers(currentContext);
            }

            OverlayRecord recordAlt = (OverlayRecord) handler;
            if (recordAlt != null) {
                Context currentContext = (Context) context;
                if (currentContext == null) {
                    currentContext = ReflectionUtils.getApplicationContext();
                }
                recordAlt.increment(currentContext, key);
            }
        }
    }

    /**
     * Saves the application Context and creates both OverlayRecord stores, windowManager for
     * totals and handler for hits, each under its own name. A null Context leaves all fields
     * unchanged. Every call replaces both stores with new objects.
     */
    public final void initManagers(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
            this.windowManager = new OverlayRecord((Context) this.context,
                    StringCrypt.xorDecode(new byte[]{},
                            new byte[]{}));
            this.handler = new OverlayRecord((Context) this.context,
                    StringCrypt.xorDecode(new byte[]{},
                            new byte[]{}));
        }
    }

    /**
     * Both branches take the same steps with different listener types. They attach the listener to
     * the result, store the ad in the AdConfig, write the code id into slot 0 of the id array and
     * signal ready. When showImmediately is set, they also report event 1001 using the saved
     * Activity and string.
     */
    @Override
    public final void onInterstitialLoaded(InterstitialAdAdapter result, boolean showImmediately) {
        switch (kind) {
            case 2: {
                InterstitialAdListener listener = (InterstitialAdListener) view;
                result.listener = listener;
                ((AdConfig) context).interstitialAd = result.ad;
                ((String[]) floatView)[0] = result.codeId;
                // The code id is written before this call, so the 1001 report that follows uses
                // the new id.
                listener.onAdReady();
                if (showImmediately) {
                    int eventType = 1001;
                    String sourceKey = StringCrypt.xorDecode(new byte[]{},
                            new byte[]{});
                    ((AdConfig) context).reportEvent((Activity) windowManager, ((String[]) floatView)[0], "", "",
                            sourceKey, (String) handler, eventType, "");
                }
                break;
            }
            default: {
                VivoInterstitialListener listener = (VivoInterstitialListener) view;
                result.listener = listener;
                ((AdConfig) context).interstitialAd = result.ad;
                ((String[]) floatView)[0] = result.codeId;
                listener.onAdReady();
                if (showImmediately) {
                    int eventType = 1001;
                    String sourceKey = StringCrypt.xorDecode(new byte[]{},
                            new byte[]{});
                    ((AdConfig) context).reportEvent((Activity) windowManager, ((String[]) floatView)[0], "", "",
                            sourceKey, (String) handler, eventType, "");
                }
            }
        }
    }

    /**
     * Used by kind 4. It follows the same flow as the interstitial callback, except that the code
     * id is written to slot 0 after onAdReady rather than before.
     */
    @Override
    public final void onRewardLoaded(RewardVideoAdAdapter ad, boolean showImmediately) {
        RewardVideoAdListener videoListener = (RewardVideoAdListener) view;

        ad.listener = videoListener;
        ((AdConfig) context).rewardVideoAd = ad.ad;
        videoListener.onAdReady();

        ((String[]) floatView)[0] = ad.codeId;

        if (showImmediately) {
            int eventType = 1001;
            String sourceKey = StringCrypt.xorDecode(new byte[]{},
                    new byte[]{});
            ((AdConfig) context).reportEvent((Activity) windowManager, ((String[]) floatView)[0], "", "",
                    sourceKey, (String) handler, eventType, "");
        }
    }

    /**
     * Kind 2 field layout: context holds the AdConfig, view the listener, floatView the id array
     * (written at index 0), windowManager the Activity used for reports, and handler the string
     * passed as the report's sixth argument. No Handler or timeout runnable is created.
     */
    public AdOverlayManager(AdConfig adConfig, InterstitialAdListener listener, String[] positionIds,
                            Activity activity, String config) {
        this.kind = 2;
        this.context = adConfig;
        this.view = listener;
        this.floatView = positionIds;
        this.windowManager = activity;
        this.handler = config;
    }

    /**
     * Same field layout as the kind-2 constructor, for the other interstitial listener type.
     */
    public AdOverlayManager(AdConfig adConfig, VivoInterstitialListener listener, String[] positionIds,
                            Activity activity, String config) {
        this.kind = 3;
        this.context = adConfig;
        this.view = listener;
        this.floatView = positionIds;
        this.windowManager = activity;
        this.handler = config;
    }

    /**
     * Same field layout, for the reward video listener that onRewardLoaded reads.
     */
    public AdOverlayManager(AdConfig adConfig, RewardVideoAdListener listener, String[] positionIds,
                            Activity activity, String config) {
        this.kind = 4;
        this.context = adConfig;
        this.view = listener;
        this.floatView = positionIds;
        this.windowManager = activity;
        this.handler = config;
    }

    /**
     * The unsynchronised first check keeps later calls lock-free. The second check inside the lock
     * stops two threads that both saw null from each creating an instance.
     */
    public static AdOverlayManager getInstance() {
        if (instance == null) {
            synchronized (AdOverlayManager.class) {
                if (instance == null) {
                    instance = new AdOverlayManager(0);
                }
            }
        }
        return instance;
    }
}
