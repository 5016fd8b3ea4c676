/*
 * Coordinates every ad type for the game through one lazily created instance. initApp runs at
 * application start: it records the application and media id, points AdLoader and
 * HotSplashActivity at the splash position, and starts the SDK. init then runs once the game
 * activity exists: it adds the bottom banner container, wires the tap counter and countdown timer
 * that raise interstitials, starts the SDK again with the current splash flag, and posts the
 * banner loop on the main handler. Banner, interstitial and splash requests each copy a source
 * list from ConfigParser and start a fresh callback object on it with result(-1, ""). Those
 * objects share the activity, the banner container, mBannerSequence and the per-type switches held
 * here.
 */
package com.android.gs.mad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.game.BallBlast.CountdownTimer;
import com.game.BallBlast.LimitCount;
import com.vivo.mobad.activity.HotSplashActivity;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.welrera.ads.AdCallbackAdapter;
import com.welrera.ads.AdConfigHolder;
import com.welrera.ads.AdShowTask;
import com.welrera.ads.AdSlotHolder;
import com.welrera.ads.BannerLoopTask;
import com.welrera.ads.ConfigParser;
import com.welrera.ads.AdLoader;
import com.welrera.ads.InterstitialCallback;
import com.welrera.ads.PeriodicAdTask;
import com.welrera.ads.SdkHelper;
import com.welrera.ads.SplashAdCallback;
import com.welrera.ads.VivoInitializer;

import java.util.ArrayList;

/**
 * 广告中心：初始化广告 SDK，开屏、Banner 轮播、插屏、激励视频、悬浮图标和退出策略
 */
public class VivoManager {
    /**
     * Volatile, so the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile VivoManager sInstance;

    public Activity mActivity;
    /**
     * Bound to the main looper, so every task posted here runs on the UI thread, whichever thread
     * posts it.
     */
    public final Handler mHandler = new Handler(Looper.getMainLooper());
    public final Handler mSplashHandler = new Handler(Looper.getMainLooper());
    // Banner 容器
    public FrameLayout mAdView;
    /**
     * Holds the BannerLoopTask that init creates and posts on mHandler.
     */
    public Runnable mBannerRunnable;
    // 失败或关闭过的 Banner 广告源，也用作锁
    public final ArrayList<String> mBannerSequence = new ArrayList<>();
    public int[] mKsFloatGravitys = {Gravity.TOP | Gravity.RIGHT, Gravity.CENTER_VERTICAL | Gravity.RIGHT};
    /**
     * Six placements: top, centre and bottom on the right edge, then the same three on the left
     * edge.
     */
    public int[] mVivoFloatGravitys = {Gravity.TOP | Gravity.RIGHT, Gravity.CENTER_VERTICAL | Gravity.RIGHT,
            Gravity.BOTTOM | Gravity.RIGHT, Gravity.TOP | Gravity.LEFT, Gravity.CENTER_VERTICAL | Gravity.LEFT,
            Gravity.BOTTOM | Gravity.LEFT};
    public boolean isInitVivo = false;
    /**
     * Set to true by initGalbeTecSdk, the only place in this class that writes it.
     */
    public boolean isInitGalbeTecSdk = false;
    // 最近一次点击开屏广告的时间
    public long ttGdtSpalshShowTime = 0L;

    private Application mApplication;
    /**
     * Stays empty until initApp runs, and initVivoSdk passes it to the SDK as it is.
     */
    private String mMediaId = "";
    /**
     * Cleared by showAdSplash, so the hot splash opens at most once per manager, and later SDK
     * starts pass false for showSplash.
     */
    private boolean mSplashEnabled = true;
    private boolean mInsertEnabled = true;
    private boolean mBannerEnabled = true;
    /**
     * Guards startOtherLoopRunnable, so the two periodic tasks are posted only once.
     */
    private boolean mOtherLoopStarted = false;
    /**
     * Null until init runs, and dispatchTouchEventShowInterstitialAd ignores taps until then.
     */
    private LimitCount mTouchLimit;
    private CountdownTimer mInsertTimer;

    /**
     * The first call creates the instance under the class lock, and every later call returns that
     * same object.
     */
    public static VivoManager getInstance() {
        if (sInstance == null) {
            synchronized (VivoManager.class) {
                if (sInstance == null) {
                    sInstance = new VivoManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 应用启动时调用：保存媒体 ID，交出开屏 ID，初始化广告 SDK
     */
    public void initApp(Application app, String mediaId, String appId, String appKey, String channel) {
        mApplication = app;
        mMediaId = mediaId;
        // The config holder receives the application context before the SDK starts, because
        // AdConfig.loadCachedConfig falls back to appContext when it has no activity.
        AdConfigHolder.defaultInstance.appContext = app;
        // AdLoader and HotSplashActivity are both set to the same splash position before initSdk,
        // while the mediaId argument goes to initSdk itself.
        AdLoader.mediaId = Constans.SPLASH_POSITION_ID;
        HotSplashActivity.VIVO_SPLASH_ID = Constans.SPLASH_POSITION_ID;
        // Both callbacks are empty, so this first start only brings the SDK up; the ads themselves
        // are built later, in initVivoSdk's success callback.
        AdLoader.initSdk(app, mediaId, false, true, true, new VInitCallback() {
            @Override
            public void suceess() {
            }

            @Override
            public void failed(VivoAdError error) {
            }
        });
    }

    /**
     * 游戏页创建时调用：touchCount 次点击且间隔 intervalSeconds 秒后点击弹插屏，同一间隔倒计时弹插屏
     */
    public void init(Activity activity, int touchCount, int intervalSeconds) {
        mActivity = activity;
        // Falls back to the activity's application, so initVivoSdk still has a context when
        // initApp was never called.
        if (mApplication == null) {
            mApplication = activity.getApplication();
        }
        mAdView = new FrameLayout(activity);
        // The container fills the width, wraps its height and sits at the bottom centre, above the
        // game's content.
        activity.addContentView(mAdView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // The interval is turned into milliseconds. For example, intervalSeconds 30 gives 30000
        // ms, with touchCount as the tap count.
        mTouchLimit = new LimitCount(intervalSeconds * 1000L, touchCount, 0);
        // When the countdown ends it shows an interstitial through the same showInsert(false) path
        // that taps use.
        mInsertTimer = new CountdownTimer(activity, new CountdownTimer.TimerCallback() {
            @Override
            public void onTimerFinish() {
                showInsert(false);
            }
        });
        mInsertTimer.countdown(5, intervalSeconds);
        // Passes the splash flag as it stands now, which is true unless showAdSplash has already
        // run.
        initVivoSdk(isShowStartSplash());
        mBannerRunnable = new BannerLoopTask(this);
        // Posted rather than run, so the banner loop starts on a later main-loop pass, after init
        // returns.
        post(mHandler, mBannerRunnable);
    }

    public void initVivoSdk(final boolean showSplash) {
        // Without an application there is no context for the SDK, so nothing happens.
        if (mApplication == null) {
            return;
        }
        AdLoader.initSdk(mApplication, mMediaId, false, true, showSplash, new VInitCallback() {
            @Override
            public void suceess() {
                // Ads are set up only while a game activity is known. A success that arrives
                // before init has run sets nothing up.
                if (mActivity != null) {
                    new VivoInitializer(VivoManager.this, showSplash).initAds(true, true,
                            Constans.DEFAULT_BANNER_POSITION_ID, Constans.DEFAULT_INTERSTIAL_POSITION_ID,
                            Constans.SPLASH_POSITION_ID, Constans.SUPPLY_BANNER_POSITION_ID);
                }
            }

            @Override
            public void failed(VivoAdError error) {
            }
        });
    }

    /**
     * 各类广告是否开启；开屏交给 HotSplashActivity 时不再走开屏广告源列表
     */
    public void initGalbeTecSdk(boolean splash, boolean interstitial, boolean banner, boolean flag) {
        // The splash argument does not change mSplashEnabled. Together with flag, it only decides
        // whether the thirdList chain is started here.
        isInitGalbeTecSdk = true;
        mInsertEnabled = interstitial;
        mBannerEnabled = banner;
        if (splash && flag) {
            // Every ad chain in this class starts the same way: a fresh callback object over a
            // copied source list, given result(-1, "").
            new SplashAdCallback(this, sourceQueue(ConfigParser.getInstance().thirdList), true).result(-1, "");
        }
    }

    public boolean isShowStartSplash() {
        return mSplashEnabled;
    }

    /**
     * 开屏广告：游戏启动时打开 HotSplashActivity
     */
    public void showAdSplash(Activity activity) {
        // One-shot: the flag is cleared before the activity starts, so a second call returns here.
        if (!mSplashEnabled) {
            return;
        }
        mSplashEnabled = false;
        // The callback is stored statically before startActivity, so it is already in place when
        // HotSplashActivity comes up.
        HotSplashActivity.setSplashCallback(new AdCallbackAdapter(this));
        Intent intent = new Intent(activity, HotSplashActivity.class);
        activity.startActivity(intent);
    }

    public void showBanner() {
        // Requires init to have run, since init supplies both the activity and the container the
        // banner goes into.
        if (!mBannerEnabled || mActivity == null || mAdView == null) {
            return;
        }
        ArrayList queue = sourceQueue(ConfigParser.getInstance().firstList);
        // The last argument is 0 while no banner source has failed or been closed yet, and 1 once
        // mBannerSequence holds any source.
        new AdSlotHolder(this, queue, isCloseParallelShow(queue), mBannerSequence.isEmpty() ? 0 : 1).result(-1, "");
    }

    public int getBannerLoopTime() {
        return AdLoader.getBannerRefreshInterval();
    }

    /**
     * 悬浮图标轮播和联运 SDK 权限轮询，只启动一次
     */
    public void startOtherLoopRunnable() {
        if (mOtherLoopStarted) {
            return;
        }
        mOtherLoopStarted = true;
        // Task kinds 0 and 1 are both posted on the main handler, once per manager because of the
        // guard above.
        post(mHandler, new PeriodicAdTask(this, 0));
        post(mHandler, new PeriodicAdTask(this, 1));
    }

    public void closeAllBanner(String msg) {
        if (mAdView != null) {
            // Only the children are removed. The container stays attached, ready for the next
            // banner.
            mAdView.removeAllViews();
        }
    }

    /**
     * 下一个广告源已失败或被关闭过时，等关闭（2）而不是展示（1）再并行加载下一个
     */
    public boolean isCloseParallelShow(ArrayList queue) {
        // Locks on the list itself, which the field comment names as the lock. For example, with
        // queue [A, B] and A already in mBannerSequence, this returns true. A null or empty queue
        // returns false.
        synchronized (mBannerSequence) {
            return queue != null && queue.size() > 0 && mBannerSequence.contains(queue.get(0));
        }
    }

    /**
     * 游戏主动请求插屏
     */
    public void showInsert() {
        if (!mInsertEnabled || mActivity == null) {
            return;
        }
        // This form, which the game calls, goes through InterstitialCallback. The tap counter and
        // the timer use the boolean form, which goes through AdSlotHolder instead.
        new InterstitialCallback(this, sourceQueue(ConfigParser.getInstance().secondList), true).result(-1, "");
    }

    /**
     * 插屏广告源列表；insertShown 为 true 时展示后并行加载下一个
     */
    public void showInsert(boolean insertShown) {
        if (!mInsertEnabled || mActivity == null) {
            return;
        }
        ArrayList queue = sourceQueue(ConfigParser.getInstance().secondList);
        new AdSlotHolder(this, insertShown, queue, true).result(-1, "");
    }

    /**
     * 点击屏幕：点满次数且过了间隔才弹插屏
     */
    public void dispatchTouchEventShowInterstitialAd(MotionEvent event) {
        // Only ACTION_UP is counted, so each tap counts once rather than once per down, move and
        // up event.
        if (mTouchLimit == null || event.getAction() != MotionEvent.ACTION_UP) {
            return;
        }
        // Taps are counted under the default interstitial position id, so all taps share one
        // counter.
        String key = Constans.DEFAULT_INTERSTIAL_POSITION_ID;
        // limit is consulted only after count returns true, because of short-circuit evaluation.
        if (mTouchLimit.count(key) && mTouchLimit.limit(key)) {
            showInsert(false);
        }
    }

    public void displayRewardVideoAd(Activity activity, AdCallback callback) {
        // Posted as AdShowTask kind 0, so the request runs on the main thread.
        post(mHandler, new AdShowTask(this, activity, callback, 0));
    }

    public void displayRewardVideoAdOnUiThread(Activity activity, AdCallback callback) {
        // Loads directly with the default reward position, with no posting, so the caller must
        // already be on the UI thread.
        AdLoader.loadRewardVideoAd(activity, callback, Constans.DEFAULT_RewardVideo_POSITION_ID);
    }

    public boolean isValueUser() {
        // Reads the shared config's rewardEnabled, which starts out true.
        return AdConfigHolder.defaultInstance.rewardEnabled;
    }

    /**
     * 刚点击过广告（5 秒内）时不退出游戏
     */
    public boolean isAllowExitApp() {
        // Zero means no click was recorded. For example, a click at elapsed time 100000 followed
        // by exit at 103000 gives 3000 ≤ 5000, so exit is refused; at 106000 the gap is 6000, so
        // exit is allowed. The stored time must come from SystemClock.elapsedRealtime for this
        // subtraction to make sense.
        return ttGdtSpalshShowTime <= 0L || SystemClock.elapsedRealtime() - ttGdtSpalshShowTime > 5000L;
    }

    public void exit(Activity activity) {
        if (isAllowExitApp()) {
            activity.finish();
        } else {
            // The activity is kept alive and its whole task goes to the background instead of
            // finishing.
            activity.moveTaskToBack(true);
        }
    }

    public Activity getActivity() {
        return mActivity;
    }

    public Context getApplicationContext() {
        // Throws if neither initApp nor init has stored a context yet.
        return mApplication != null ? mApplication : mActivity.getApplicationContext();
    }

    public void post(Handler handler, Runnable runnable) {
        // A null handler or runnable drops the request silently instead of throwing.
        if (handler != null && runnable != null) {
            handler.post(runnable);
        }
    }

    public void postDelayed(Handler handler, Runnable runnable, int delayMillis) {
        if (handler != null && runnable != null) {
            handler.postDelayed(runnable, delayMillis);
        }
    }

    /**
     * 应用商店详情页（更新）
     */
    public static void jumpToAppStoreDetailUpdate(Activity activity) {
        try {
            // Opens the store's details page for this app's own package name, in a new task.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Throwable ignored) {
        }
    }

    /**
     * 配置里的广告源列表；没有配置时只用内置广告源
     */
    private static ArrayList sourceQueue(ArrayList configured) {
        // A fresh list, so callers can consume the queue without changing ConfigParser's list.
        ArrayList queue = new ArrayList();
        if (configured != null && configured.size() > 0) {
            queue.addAll(configured);
        } else {
            // A null or empty configured list falls back to one built-in source, decoded by
            // SdkHelper.xorDecode.
            queue.add(SdkHelper.xorDecode(new byte[]{}, new byte[]{}));
        }
        return queue;
    }
}
