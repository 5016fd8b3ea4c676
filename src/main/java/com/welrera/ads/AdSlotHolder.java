/*
 * Drives a waterfall of ad sources for one slot: the queue holds source names, and each
 * failure-like result code pops the next name and starts that source, with this object passed on
 * as its callback. The type chosen at construction picks one of three flows in result: two banner
 * flows (0 and 1) and an interstitial flow (any other value). Results come back through result, so
 * a source reports with this object and the next pick follows from its code. In parallel mode a
 * pick can call result(-1, "") right away to start the following source too. A one-shot scan of
 * the remaining queue runs after the first pick while ads are enabled.
 */
package com.welrera.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.android.gs.mad.AdCallback;
import com.android.gs.mad.Constans;
import com.android.gs.mad.VivoManager;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Keeps its state in public fields that result reads and changes across calls, so one holder
 * belongs to one slot's waterfall and must not be shared between slots.
 */
public final class AdSlotHolder extends AdCallback {
    /**
     * In the banner flows this turns on chained parallel loading; in the interstitial flow it only
     * changes which loader a source uses, and insertShown does the chaining instead.
     */
    public final boolean parallel;
    /**
     * Source names taken from the front by remove(0), so each entry is tried at most once, and an
     * empty queue ends the chain.
     */
    public final ArrayList queue;
    public final VivoManager manager;
    /**
     * result only ever sets this to true. In the banner flows it limits showInsert(true) to the
     * first code 15; in the interstitial flow it gates parallel chaining.
     */
    public boolean insertShown;
    /**
     * Set the first time the queue is scanned while ads are enabled, so the scan runs at most once
     * per holder.
     */
    public boolean scanned = false;
    /**
     * Counts picks of the first named source; its parity switches loaders, e.g. 0 loads a plain
     * banner, 1 a feed ad, 2 a plain banner again.
     */
    public int bannerToggle;
    // 0 and 1 select the banner flows, any other value the interstitial flow
    public final int type;
    /**
     * Counts picks of the bridged source, alternating banner and feed (or two interstitial paths);
     * the scan also uses its zero value to tell that no such pick has happened yet.
     */
    public int interToggle;
    /**
     * The entry most recently removed from the queue, checked later against the queue head and the
     * result codes. The type-1 constructor leaves it null, hence the isEmpty guard in that flow.
     */
    public String lastItem;

    /**
     * Builds a holder for the interstitial flow (type 2), where the given insertShown flag takes
     * the part that parallel plays in the banner flows.
     */
    public AdSlotHolder(VivoManager manager, boolean insertShown, ArrayList queue, boolean parallel) {
        this.type = 2;
        this.manager = manager;
        this.insertShown = insertShown;
        this.queue = queue;
        this.parallel = parallel;
        this.bannerToggle = 0;
        this.interToggle = 0;
        this.lastItem = "";
    }

    /**
     * Builds a holder for the given flow with insertShown false, so the first code 15 triggers
     * showInsert(true).
     */
    public AdSlotHolder(VivoManager manager, ArrayList queue, boolean parallel, int type) {
        super();
        this.type = type;
        // Only this path sets lastItem to an empty string; type 1 keeps the null field default
        // until its first pick.
        if (type != 1) {
            this.manager = manager;
            this.parallel = parallel;
            this.queue = queue;
            this.scanned = false;
            this.insertShown = false;
            this.bannerToggle = 0;
            this.interToggle = 0;
            this.lastItem = "";
            return;
        }
        this.manager = manager;
        this.parallel = parallel;
        this.queue = queue;
        this.insertShown = false;
        this.bannerToggle = 0;
        this.interToggle = 0;
    }

    /**
     * Handles each result a source reports: failure-like codes move the waterfall on, and close
     * codes end it. Several branches call result again on this same object, and each nested call
     * removes one more entry, so recursion stops once the queue is empty.
     */
    @Override
    public final void result(int resultCode, String message) {
        boolean queueChanged;
        boolean needShow;
        switch (type) {
            case 0: {
                // Code 15 shows the insert ad once per holder.
                boolean isBannerSlot = (resultCode == 15);
                if (isBannerSlot && !insertShown) {
                    insertShown = true;
                    manager.showInsert(true);
                }

                // The code that counts as a parallel trigger depends on the manager: 2 if
                // isCloseParallelShow(queue) is true, else 1. For example, with that call true,
                // result(2, msg) while lastItem is not queued takes the pick path below rather
                // than closing banners.
                if (parallel && (manager.isCloseParallelShow(queue) ? 2 : 1) == resultCode && !queue.contains(lastItem)) {
                    needShow = true;
                } else {
                    needShow = false;
                }

                // Codes 3 and -1, or a parallel trigger, advance to the next source; an empty
                // queue makes this a no-op apart from the scan check.
                if (resultCode == 3 || -1 == resultCode || needShow) {
                    // pick the next ad source in the queue
                    if (queue.size() > 0) {
                        lastItem = (String) queue.remove(0);
                        if (SdkHelper.xorDecode(new byte[]{}, new byte[]{}).equals(lastItem)) {
                            // Even counts load the default banner position; odd counts load the
                            // supply position as a feed ad, but only while AdLoader reports no
                            // active ad view.
                            if (bannerToggle % 2 == 0) {
                                AdLoader.loadBannerAd(manager.getActivity(), manager.mAdView, this, Constans.DEFAULT_BANNER_POSITION_ID);
                            } else {
                                manager.getApplicationContext();
                                if (!AdLoader.hasActiveAdView()) {
                                    AdLoader.loadFeedAd(manager.getActivity(), manager.mAdView, this, Constans.SUPPLY_BANNER_POSITION_ID);
                                }
                            }
                            bannerToggle++;
                        } else if (SdkHelper.xorDecode(new byte[]{}, new byte[]{}).equals(lastItem)) {
                            AdLoader.loadFeedAd(manager.getActivity(), manager.mAdView, this, Constans.SUPPLY_BANNER_POSITION_ID);
                        } else if (SdkHelper.xorDecode(new byte[]{}, new byte[]{}).equals(lastItem)) {
                            // Logging is switched to match the global ad-enabled flag before each
                            // call into the bridge.
                            AdSdkBridge.setLogEnabled(AdConfigHolder.defaultInstance.isAdEnabled());
                            if (interToggle % 2 == 0) {
                                AdSdkBridge.showBannerAd(manager.getActivity(), manager.mAdView, this);
                            } else {
                                AdSdkBridge.showFeedAd(manager.getActivity(), manager.mAdView, this);
                            }
                            interToggle++;
                        } else if (!SdkHelper.xorDecode(new byte[]{}, new byte[]{}).equals(lastItem)
                                && !SdkHelper.xorDecode(new byte[]{}, new byte[]{}).equals(lastItem)) {
                            if (SdkHelper.xorDecode(new byte[]{}, new byte[]{}).equals(lastItem)) {
                                SdkHelper.showBannerAd(manager.getActivity(), manager.mAdView, this);
                            } else if (SdkHelper.xorDecode(new byte[]{}, new byte[]{}).equals(lastItem)) {
                                // A single wrapper callback is shared by two sources loaded at
                                // once, so both report back through it rather than straight to
                                // this holder.
                                ResultDeduplicator deduplicator = new ResultDeduplicator(this);
                                AdLoader.loadBannerAd(manager.getActivity(), manager.mAdView, deduplicator, Constans.DEFAULT_BANNER_POSITION_ID);
                                AdSdkBridge.showBannerAd(manager.getActivity(), manager.mAdView, deduplicator);
                            } else {
                                // An unknown name is skipped by re-entering with -1, which pops
                                // the next entry.
                                result(-1, "");
                            }
                        }
                    }

                    // Parallel chaining: after one source has started, the next is started at once
                    // unless the head is the same name, or both names fall in the paired set
                    // tested below.
                    if (parallel && queue.size() > 0 && !queue.contains(lastItem)) {
                        String firstItem = (String) queue.get(0);
                        // For example, lastItem "x" with head "y" gives true and starts "y" now,
                        // while head "x" gives false and waits for a result.
                        queueChanged = !Objects.equals(lastItem, firstItem);
                        if ((SdkHelper.xorDecode(new byte[]{}, new byte[]{}).equals(lastItem)
                                || SdkHelper.xorDecode(new byte[]{}, new byte[]{}).equals(lastItem))
                                && (SdkHelper.xorDecode(new byte[]{}, new byte[]{}).equals(firstItem)
                                || SdkHelper.xorDecode(new byte[]{}, new byte[]{}).equals(firstItem))) {
                            queueChanged = false;
                        }
                        if (queueChanged) {
                            result(-1, "");
                        }
                    }

                    // After a pick, the first time ads are enabled and entries remain, the
                    // remaining queue is scanned once; the bridge's notifyActivity is called only
                    // if no bridged pick has happened yet.
                    if (!scanned) {
                        if (AdConfigHolder.defaultInstance.isAdEnabled() && queue.size() > 0) {
                            scanned = true;
                            // The loop walks a copy, so it sees the queue as it stood when the
                            // scan began.
                            ArrayList tempList = new ArrayList<>();
                            tempList.addAll(queue);
                            int size = tempList.size();
                            for (int index = 0; index < size; index++) {
                                String entry = (String) tempList.get(index);
                                if (SdkHelper.xorDecode(new byte[]{}, new byte[]{}).equals(entry)) {
                                    if (interToggle == 0) {
                                        AdSdkBridge.notifyActivity(manager.getActivity());
                                    }
                                    continue;
                                }
                                SdkHelper.xorDecode(new byte[]{}, new byte[]{}).equals(entry);
                            }
                        }
                    }
                } else if (4 == resultCode || 2 == resultCode) {
                    // Codes 4 and 2 close every banner with the message; code 2 lands here only
                    // when it was not taken as the parallel trigger above.
                    manager.closeAllBanner(message);
                    // Only code 4 can retry, and only when banner retry is enabled and the message
                    // equals the one-byte string below; the retry posts the manager's banner
                    // runnable to its handler.
                    if (4 == resultCode && AdLoader.isBannerRetryEnabled()) {
                        byte[] bs = {-70};
                        Charset charset = StandardCharsets.UTF_8;
                        if (new String(bs, charset).equals(message)) {
                            manager.post(manager.mHandler, manager.mBannerRunnable);
                        }
                    }
                }
                return;
            }
            case 1: {
                // Holds the shared banner sequence's lock so the contains check and the add happen
                // as one step for other code that locks the same list.
                synchronized (manager.mBannerSequence) {
                    if (3 == resultCode || 2 == resultCode || 4 == resultCode) {
                        // Records the last source after codes 3, 2 or 4, skipping empty or null
                        // names and names already listed.
                        if (!TextUtils.isEmpty(lastItem) && !manager.mBannerSequence.contains(lastItem)) {
                            manager.mBannerSequence.add(lastItem);
                        }
                    }
                }
                boolean isInsert = (15 == resultCode);
                if (isInsert && !insertShown) {
                    insertShown = true;
                    manager.showInsert(true);
                }
                if (parallel) {
                    // Same trigger rule as the first banner flow: code 2 when
                    // isCloseParallelShow(queue) is true, otherwise code 1, and only while
                    // lastItem is not queued.
                    queueChanged = (manager.isCloseParallelShow(queue) ? 2 : 1) == resultCode && !queue.contains(lastItem);
                } else {
                    queueChanged = false;
                }
                if (3 == resultCode || -1 == resultCode || queueChanged) {
                    // pick the next ad source in the queue
                    if (queue.size() > 0) {
                        lastItem = (String) queue.remove(0);
                        if (SdkHelper.xorDecode(new byte[]{}, new byte[]{}).equals(lastItem)) {
                            if (bannerToggle % 2 == 0) {
                                AdLoader.loadBannerAd(manager.getActivity(), manager.mAdView, this, Constans.DEFAULT_BANNER_POSITION_ID);
                            } else {
                                manager.getApplicationContext();
                                if (!AdLoader.hasActiveAdView()) {
                                    AdLoader.loadFeedAd(manager.getActivity(), manager.mAdView, this, Constans.SUPPLY_BANNER_POSITION_ID);
                                }
                            }
                            bannerToggle++;
                        } else if (SdkHelper.xorDecode(new byte[]{}, new byte[]{}).equals(lastItem)) {
                            AdLoader.loadFeedAd(manager.getActivity(), manager.mAdView, this, Constans.SUPPLY_BANNER_POSITION_ID);
                        } else if (SdkHelper.xorDecode(new byte[]{}, new byte[]{}).equals(lastItem)) {
                            AdSdkBridge.setLogEnabled(AdConfigHolder.defaultInstance.isAdEnabled());
                            if (interToggle % 2 == 0) {
                                AdSdkBridge.showBannerAd(manager.getActivity(), manager.mAdView, this);
                            } else {
                                AdSdkBridge.showFeedAd(manager.getActivity(), manager.mAdView, this);
                            }
                            interToggle++;
                        } else if (SdkHelper.xorDecode(new byte[]{}, new byte[]{}).equals(lastItem)) {
                            // These names are skipped at once by reporting code 3, which goes on
                            // to the next entry.
                            result(3, "");
                        } else if (SdkHelper.xorDecode(new byte[]{}, new byte[]{}).equals(lastItem)) {
                            result(3, "");
                        } else if (SdkHelper.xorDecode(new byte[]{}, new byte[]{}).equals(lastItem)) {
                            SdkHelper.showBannerAd(manager.getActivity(), manager.mAdView, this);
                        } else if (SdkHelper.xorDecode(new byte[]{}, new byte[]{}).equals(lastItem)) {
                            // The same wrapper instance is passed to both loaders, so their two
                            // results arrive through one object.
                            DualBannerCallback dualCallback = new DualBannerCallback(this);
                            AdLoader.loadBannerAd(manager.getActivity(), manager.mAdView, dualCallback, Constans.DEFAULT_BANNER_POSITION_ID);
                            AdSdkBridge.showBannerAd(manager.getActivity(), manager.mAdView, dualCallback);
                        } else {
                            result(-1, "");
                        }
                    }
                    // Same chaining rule as the first banner flow, with the same pairing
                    // exception.
                    if (parallel) {
                        if (queue.size() > 0 && !queue.contains(lastItem)) {
                            String firstItem = (String) queue.get(0);
                            boolean otherClassification = !Objects.equals(lastItem, firstItem);
                            if ((SdkHelper.xorDecode(new byte[]{}, new byte[]{}).equals(lastItem)
                                    || SdkHelper.xorDecode(new byte[]{}, new byte[]{}).equals(lastItem))
                                    && (SdkHelper.xorDecode(new byte[]{}, new byte[]{}).equals(firstItem)
                                    || SdkHelper.xorDecode(new byte[]{}, new byte[]{}).equals(firstItem))) {
                                otherClassification = false;
                            }
                            if (otherClassification) result(-1, "");
                        }
                    }
                    // Same one-shot scan as the first banner flow.
                    if (!scanned) {
                        if (AdConfigHolder.defaultInstance.isAdEnabled() && queue.size() > 0) {
                            scanned = true;
                            ArrayList tempList = new ArrayList<>();
                            tempList.addAll(queue);
                            int size = tempList.size();
                            for (int index = 0; index < size; index++) {
                                String entry = (String) tempList.get(index);
                                if (SdkHelper.xorDecode(new byte[]{}, new byte[]{}).equals(entry)) {
                                    if (interToggle == 0) {
                                        AdSdkBridge.notifyActivity(manager.getActivity());
                                    }
                                    continue;
                                }
                                SdkHelper.xorDecode(new byte[]{}, new byte[]{}).equals(entry);
                            }
                        }
                    }
                } else if (4 == resultCode || 2 == resultCode) {
                    // Close handling matches the first flow, except that the retry compares the
                    // message against a different one-byte string.
                    manager.closeAllBanner(message);
                    if (4 == resultCode && AdLoader.isBannerRetryEnabled()) {
                        byte[] bs = {3};
                        Charset charset = StandardCharsets.UTF_8;
                        if (new String(bs, charset).equals(message)) {
                            manager.post(manager.mHandler, manager.mBannerRunnable);
                        }
                    }
                }
                return;
            }
            default: {
                // The interstitial flow uses insertShown where the banner flows use parallel; the
                // trigger code is still 2 or 1, chosen by isCloseParallelShow(queue).
                if (insertShown && (manager.isCloseParallelShow(queue) ? 2 : 1) == resultCode && !queue.contains(lastItem)) {
                    needShow = true;
                } else {
                    needShow = false;
                }

                boolean queueMismatch;
                // Codes other than 3, -1 or the trigger do not advance; only code 4 has an effect,
                // releasing the bridge and clearing the current splash.
                if (3 != resultCode && -1 != resultCode && !needShow) {
                    if (4 == resultCode) {
                        AdSdkBridge.release();
                        AdManager.getInstance().clearCurrentSplash();
                    }
                } else {
                    // pick the next ad source in the queue
                    if (queue.size() > 0) {
                        lastItem = (String) queue.remove(0);
                        if (SdkHelper.xorDecode(new byte[]{}, new byte[]{}).equals(lastItem)) {
                            // In parallel mode, even counts load the supply interstitial; odd
                            // counts pick a loader from the global config. Without parallel, even
                            // counts load the express ad and odd counts the splash.
                            if (parallel) {
                                if (bannerToggle % 2 == 0) {
                                    AdLoader.loadInterstitialAd(manager.getActivity(), this, Constans.SUPPLY_INTERSTIAL_POSITION_ID);
                                } else {
                                    // The splash loader is used only when both the rotation source
                                    // and the secondary source are non-empty and equal once null
                                    // is treated as ""; every other case falls back to the express
                                    // ad at the default position.
                                    AdConfig config = AdConfigHolder.defaultInstance;
                                    ItemRotation rotation = config.itemRotation;
                                    if (rotation != null && config.secondaryConfig != null) {
                                        String rotationSource = rotation.source;
                                        if (!TextUtils.isEmpty(rotationSource == null ? "" : rotationSource)) {
                                            String secondarySource = config.secondaryConfig.source;
                                            if (!TextUtils.isEmpty(secondarySource == null ? "" : secondarySource)) {
                                                String currentSource = config.itemRotation.source;
                                                String left = currentSource == null ? "" : currentSource;
                                                String right = config.secondaryConfig.source;
                                                if (left.equals(right == null ? "" : right)) {
                                                    AdLoader.loadSplashAd(manager.getActivity(), this, Constans.SUPPLY_INTERSTIAL_POSITION_ID);
                                                } else {
                                                    AdLoader.loadExpressAd(manager.getActivity(), this, Constans.DEFAULT_INTERSTIAL_POSITION_ID);
                                                }
                                            } else {
                                                AdLoader.loadExpressAd(manager.getActivity(), this, Constans.DEFAULT_INTERSTIAL_POSITION_ID);
                                            }
                                        } else {
                                            AdLoader.loadExpressAd(manager.getActivity(), this, Constans.DEFAULT_INTERSTIAL_POSITION_ID);
                                        }
                                    } else {
                                        AdLoader.loadExpressAd(manager.getActivity(), this, Constans.DEFAULT_INTERSTIAL_POSITION_ID);
                                    }
                                }
                            } else if (bannerToggle % 2 == 0) {
                                AdLoader.loadExpressAd(manager.getActivity(), this, Constans.DEFAULT_INTERSTIAL_POSITION_ID);
                            } else {
                                AdLoader.loadSplashAd(manager.getActivity(), this, Constans.SUPPLY_INTERSTIAL_POSITION_ID);
                            }
                            bannerToggle++;
                        } else if (SdkHelper.xorDecode(new byte[]{}, new byte[]{}).equals(lastItem)) {
                            AdLoader.loadSplashAd(manager.getActivity(), this, Constans.SUPPLY_INTERSTIAL_POSITION_ID);
                        } else if (SdkHelper.xorDecode(new byte[]{}, new byte[]{}).equals(lastItem)) {
                            // The forwarder captures the result code that caused this pick,
                            // together with this holder.
                            AdLoader.loadInterstitialAd(manager.getActivity(), new AdResultForwarder(this, resultCode), Constans.DEFAULT_INTERSTIAL_POSITION_ID);
                        } else if (SdkHelper.xorDecode(new byte[]{}, new byte[]{}).equals(lastItem)) {
                            // In parallel mode the bridged source alternates between a reflective
                            // static call and showInterstitialAd; without parallel it uses
                            // showInterstitialAd each time.
                            if (parallel) {
                                if (interToggle % 2 == 0) {
                                    Activity activity = manager.getActivity();
                                    String entryClass = AdSdkBridge.sdkEntryClass;
                                    try {
                                        // The reflective call takes the activity, a proxy of this
                                        // holder built for the SDK's callback interface, and an
                                        // empty string. If the bridged SDK is disabled, the source
                                        // is skipped with code 3.
                                        if (BridgedSdkState.getInstance().enabled) {
                                            Class callbackClass = Class.forName(AdSdkBridge.callbackInterfaceName);
                                            ReflectionUtils.invokeStaticMethod(entryClass,
                                                    SdkHelper.xorDecode(new byte[]{}, new byte[]{}),
                                                    new Class[]{Activity.class, callbackClass, String.class},
                                                    new Object[]{activity, AdSdkBridge.createCallbackProxy(this), ""});
                                        } else {
                                            result(3, SdkHelper.xorDecode(new byte[]{}, new byte[]{}));
                                        }
                                    } catch (Throwable e) {
                                        byte[] bs = {115};
                                        Charset charset = StandardCharsets.UTF_8;
                                        result(3, new String(bs, charset));
                                    }
                                } else {
                                    AdSdkBridge.showInterstitialAd(manager.getActivity(), this);
                                }
                                interToggle++;
                            } else {
                                AdSdkBridge.showInterstitialAd(manager.getActivity(), this);
                            }
                        } else if (SdkHelper.xorDecode(new byte[]{}, new byte[]{}).equals(lastItem)) {
                            result(3, "");
                        } else if (SdkHelper.xorDecode(new byte[]{}, new byte[]{}).equals(lastItem)) {
                            result(3, "");
                        } else if (SdkHelper.xorDecode(new byte[]{}, new byte[]{}).equals(lastItem)) {
                            Activity activity = manager.getActivity();
                            // The splash loads only when AdManager allows ads and its lock is
                            // free; otherwise code 3 skips to the next entry.
                            if (AdManager.getInstance().isAdAllowed() && !AdManager.getInstance().lock.isLocked()) {
                                AdManager adManager = AdManager.getInstance();
                                SdkHelper.xorDecode(new byte[]{}, new byte[]{});
                                adManager.loadSplash(activity, this);
                            } else {
                                result(3, SdkHelper.xorDecode(new byte[]{}, new byte[]{}));
                            }
                        } else {
                            // An unrecognised name pops the next entry through the -1 path.
                            result(-1, "");
                        }
                    }

                    // Chaining in this flow is gated by insertShown, not parallel, but otherwise
                    // follows the banner flows' mismatch and pairing rule.
                    if (insertShown) {
                        if (queue.size() > 0 && !queue.contains(lastItem)) {
                            String first = (String) queue.get(0);
                            queueMismatch = !Objects.equals(lastItem, first);
                            if ((SdkHelper.xorDecode(new byte[]{}, new byte[]{}).equals(lastItem)
                                    || SdkHelper.xorDecode(new byte[]{}, new byte[]{}).equals(lastItem))
                                    && (SdkHelper.xorDecode(new byte[]{}, new byte[]{}).equals(first)
                                    || SdkHelper.xorDecode(new byte[]{}, new byte[]{}).equals(first))) {
                                queueMismatch = false;
                            }
                            if (queueMismatch) result(-1, "");
                        }
                    }
                    // The one-shot scan here does more: it calls the bridged SDK reflectively,
                    // with errors ignored, and preloads some entries.
                    if (!scanned) {
                        if (AdConfigHolder.defaultInstance.isAdEnabled() && queue.size() > 0) {
                            scanned = true;
                            ArrayList tempList = new ArrayList<>();
                            tempList.addAll(queue);
                            int size = tempList.size();
                            for (int index = 0; index < size; index++) {
                                String entry = (String) tempList.get(index);
                                if (SdkHelper.xorDecode(new byte[]{}, new byte[]{}).equals(entry)) {
                                    Activity activity = manager.getActivity();
                                    String entryClass = AdSdkBridge.sdkEntryClass;
                                    try {
                                        // When the bridged SDK is disabled, the entry is skipped
                                        // without calling anything.
                                        if (!BridgedSdkState.getInstance().enabled) {
                                            continue;
                                        }
                                        ReflectionUtils.invokeStaticMethod(entryClass,
                                                SdkHelper.xorDecode(new byte[]{29, 30, 42, 100, 116, 31, 25, 89, 3, 31, 42, 122, 111, 63, 25},
                                                        new byte[]{109, 108, 79, 8, 27, 126, 125, 16}),
                                                new Class[]{Activity.class},
                                                new Object[]{activity});
                                    } catch (Throwable ignored) {
                                    }
                                    continue;
                                }
                                // Entries this test excludes are skipped; the rest are preloaded
                                // by AdLoader with a name that depends on parallel.
                                if (SdkHelper.xorDecode(new byte[]{}, new byte[]{}).equals(entry)
                                        || !SdkHelper.xorDecode(new byte[]{}, new byte[]{}).equals(entry)) {
                                    continue;
                                }
                                if (parallel) {
                                    AdLoader.preloadAd(manager.getActivity(), SdkHelper.xorDecode(new byte[]{}, new byte[]{}));
                                    continue;
                                }
                                AdLoader.preloadAd(manager.getActivity(), SdkHelper.xorDecode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
