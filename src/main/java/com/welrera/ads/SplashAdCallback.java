/*
 * Drives a splash-ad waterfall in which each failure result pops the next source name from
 * pendingList and starts that source, passing this object as its callback so the outcome comes
 * back into result. A check that fails inside a branch calls result(3, ...) again, which moves
 * straight to the next entry. The chain ends when the list is empty, and a failure at that point
 * can show one insert ad. In parallel mode, a result code equal to the manager's close state also
 * advances the list, and a second source may be started at once.
 */
package com.welrera.ads;

import android.app.Activity;
import android.os.SystemClock;

import com.android.gs.mad.AdCallback;
import com.android.gs.mad.VivoManager;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Objects;

public final class SplashAdCallback extends AdCallback {
    public final VivoManager manager;
    /**
     * Consumed from the front and never refilled, which bounds the recursion in result.
     */
    public final ArrayList pendingList;
    public final boolean parallel;
    /**
     * Ensures the fallback insert is requested at most once per instance.
     */
    public boolean insertShown = false;
    public boolean listDone = false;
    /**
     * Its parity chooses how the first source is loaded.
     */
    public int tryCount = 0;
    /**
     * Name most recently taken from pendingList, compared with the list head for parallel starts.
     */
    public String lastItem = "";

    public SplashAdCallback(VivoManager manager, ArrayList pendingList, boolean parallel) {
        this.manager = manager;
        this.pendingList = pendingList;
        this.parallel = parallel;
    }

    @Override
    public final void result(int code, String msg) {
        if (code == 2) {
            // The 300 ms timeout task is posted, yet code 2 still reaches the parallel check
            // below.
            this.manager.mSplashHandler.postDelayed(new TimeoutRunnable(this), 300L);
        } else if ((3 == code || -1 == code) && this.pendingList.size() <= 0) {
            AdConfig config = AdConfigHolder.defaultInstance;
            if (config.insertOnFail && !insertShown) {
                insertShown = true;
                this.manager.showInsert(false);
            }
        }

        // parState is only read when parallel is true: 2 when isCloseParallelShow accepts the
        // list, otherwise 1.
        int parState = 0;
        if (parallel) {
            if (manager.isCloseParallelShow(pendingList)) {
                parState = 2;
            } else {
                parState = 1;
            }
        }
        boolean isDiffPlatform = parallel && parState == code && !pendingList.contains(lastItem);

        if (code == 3 || -1 == code || isDiffPlatform) {
            if (pendingList.size() > 0) {
                // Removing before dispatch means a recursive result from any branch below takes
                // the following entry, not this one.
                lastItem = (String) pendingList.remove(0);
                if (StringCrypt.xorDecode(new byte[]{}, new byte[]{}).equals(lastItem)) {
                    // Even tryCount values load an interstitial directly; odd ones check SDK
                    // readiness, loader busy state and RunGate (3000 ms), and any failed check
                    // reports code 3 to move on.
                    if (tryCount % 2 == 0) {
                        AdLoader.loadInterstitialAd(manager.getActivity(), this);
                    } else {
                        Activity activity = manager.getActivity();
                        if (!AdLoader.isSdkReady()) {
                            result(3, StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
                        } else {
                            AdConfig config = AdConfigHolder.defaultInstance;
                            if (config.adLoader.isBusy()) {
                                result(3, StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
                            } else if (!RunGate.acquire(StringCrypt.xorDecode(new byte[]{}, new byte[]{}), 3000L)) {
                                result(3, StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
                            } else {
                                // The outcome arrives later through CachedConfigCallback, which
                                // holds this callback.
                                config.loadCachedConfig(activity,
                                    AdConfig.SLOT_TAG,
                                    new CachedConfigCallback(config, this, activity));
                            }
                        }
                    }
                    // Incremented on both routes, so repeat visits to this source alternate.
                    tryCount++;
                } else if (StringCrypt.xorDecode(new byte[]{}, new byte[]{}).equals(lastItem)) {
                    Activity activity = manager.getActivity();
                    String bridgeClass = AdSdkBridge.sdkEntryClass;
                    try {
                        BridgedSdkState bridgedSdk = BridgedSdkState.getInstance();
                        // When enabled, the bridged SDK is called by reflection with the activity,
                        // a proxy around this callback and an empty string; when disabled, the
                        // source is skipped.
                        if (bridgedSdk.enabled) {
                            Class<?> callbackClass = Class.forName(AdSdkBridge.callbackInterfaceName);
                            ReflectionUtils.invokeStaticMethod(bridgeClass, StringCrypt.xorDecode(new byte[]{}, new byte[]{}),
                                new Class[]{Activity.class, callbackClass, String.class},
                                new Object[]{activity, AdSdkBridge.createCallbackProxy(this), ""});
                        } else {
                            result(3, StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
                        }
                    } catch (Throwable e) {
                        // Any Throwable from class loading or invocation becomes a code 3 result,
                        // so the waterfall continues.
                        byte[] k = {50};
                        result(3, new String(k, StandardCharsets.UTF_8));
                    }
                } else if (StringCrypt.xorDecode(new byte[]{}, new byte[]{}).equals(lastItem)) {
                    // These two sources are passed over at once with code 3.
                    result(3, "");
                } else if (StringCrypt.xorDecode(new byte[]{}, new byte[]{}).equals(lastItem)) {
                    result(3, "");
                } else if (StringCrypt.xorDecode(new byte[]{}, new byte[]{}).equals(lastItem)) {
                    Activity activity = manager.getActivity();
                    // loadSplash runs only if AdManager allows ads and its lock is free.
                    if (!AdManager.getInstance().isAdAllowed() || AdManager.getInstance().lock.isLocked()) {
                        result(3, StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
                    } else {
                        AdManager adManager = AdManager.getInstance();
                        StringCrypt.xorDecode(new byte[]{}, new byte[]{});
                        adManager.loadSplash(activity, this);
                    }
                } else {
                    // An unknown name reports -1 with the incoming message, which also pops the
                    // next entry.
                    result(-1, msg);
                }
            }

            // If entries remain and lastItem is no longer queued, the head may also be launched
            // through a synthetic -1 result.
            if (parallel && pendingList.size() > 0 && !pendingList.contains(lastItem)) {
                String headItem = (String) pendingList.get(0);
                boolean allDifferent = !Objects.equals(lastItem, headItem);

                boolean lastInGroup = StringCrypt.xorDecode(new byte[]{}, new byte[]{}).equals(lastItem) || StringCrypt.xorDecode(new byte[]{}, new byte[]{}).equals(lastItem);
                boolean headInGroup = StringCrypt.xorDecode(new byte[]{}, new byte[]{}).equals(headItem) || StringCrypt.xorDecode(new byte[]{}, new byte[]{}).equals(headItem);
                // True when both names belong to the same pair, so those two are never started
                // side by side.
                boolean shouldSkip = lastInGroup && headInGroup;

                // Example: lastItem X and head Y, not both in the pair, give result(-1, ""), which
                // removes Y and starts it too.
                if (allDifferent && !shouldSkip) {
                    result(-1, "");
                }
            }

            // Runs once, on the first advancing result that finds entries left while isAdEnabled
            // is true.
            if (!listDone) {
                AdConfig config = AdConfigHolder.defaultInstance;
                if (config.isAdEnabled() && pendingList.size() > 0) {
                    listDone = true;
                    // A copy is iterated so that changes to pendingList during the loop do not
                    // affect the iteration.
                    ArrayList<String> pendingCopy = new ArrayList<>();
                    pendingCopy.addAll(pendingList);
                    for (String item : pendingCopy) {
                        if (StringCrypt.xorDecode(new byte[]{}, new byte[]{}).equals(item)) {
                            Activity activity = manager.getActivity();
                            String bridgeClass = AdSdkBridge.sdkEntryClass;
                            try {
                                BridgedSdkState bridgedSdk = BridgedSdkState.getInstance();
                                if (bridgedSdk.enabled) {
                                    // Matching entries get a one-argument static call with the
                                    // activity while they are still queued; any failure is
                                    // ignored.
                                    ReflectionUtils.invokeStaticMethod(bridgeClass,
                                        StringCrypt.xorDecode(
                                            new byte[]{80, 24, -122, 94, 91, -5, 7, -84, 80, 6, -126, 65, 92, -37, 7},
                                            new byte[]{32, 106, -29, 50, 52, -102, 99, -1}),
                                        new Class[]{Activity.class}, new Object[]{activity});
                                }
                            } catch (Throwable e) {
                                // ignore failures
                            }
                        } else if (StringCrypt.xorDecode(new byte[]{}, new byte[]{}).equals(item)) {
                        }
                    }
                }
            }
        } else if (code == 4) {
            // Code 4 only records elapsedRealtime as the show time and does not advance the list.
            manager.ttGdtSpalshShowTime = SystemClock.elapsedRealtime();
        }
    }
}
