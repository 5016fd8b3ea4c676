/*
 * Runs one deferred job per instance. Each constructor stores a kind code from 0 to 17 and the
 * object the job acts on, and run() switches on that code and casts target back to the matching
 * type. Kinds 0, 3 and 14 handle an ad click by launching an app, opening or downloading a link,
 * or starting an intent, then notify a listener. Kinds 5, 10 and 17 serialize a shared map to a
 * private file under that map's lock. The remaining kinds set flags, report, initialize or forward
 * a timeout. Both fields are final, so an instance always repeats the same job.
 */
package com.welrera.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zalnenor.ads.DragAdView;
import com.zalnenor.ads.HouseInterstitialView;
import com.zalnenor.ads.BaseAdView;
import com.zalnenor.ads.NativeAdLayout;
import com.zalnenor.ads.PromoBanner;

import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

// Runs one of several deferred tasks, chosen by kind and acting on target.
public final class TimeoutRunnable implements Runnable {
    /**
     * Picks the branch in run(). Each constructor fixes it together with the type of target, so
     * the cast in each case matches as long as instances come only from these constructors.
     */
    public final int kind;
    /**
     * Typed Object so that one field can serve all eighteen constructors. run() casts it back
     * according to kind.
     */
    public final Object target;

    /**
     * Every case ends in its own return, so no case falls through into the next one.
     */
    @Override
    public final void run() {
        switch (kind) {
            // Kind 0 handles a PromoBanner click and tries sources in priority order: the
            // openUrl/failoverUrl pair, then downloadUrl, then clickUrl as a file to fetch, and
            // last a title or trackingId link. Any Throwable inside the branch, for example
            // ActivityNotFoundException from startActivity, is swallowed, and the click callback
            // is then skipped.
            case 0:
                PromoBanner banner = (PromoBanner) target;
                try {
                    // Both URLs must be non-empty. If only one is set, this rule is passed over
                    // and downloadUrl is checked next.
                    if (!TextUtils.isEmpty(banner.openUrl) && !TextUtils.isEmpty(banner.failoverUrl)) {
                        AdUtils.launchApp(banner.getContext(), banner.openUrl, banner.failoverUrl, banner.eventTag);
                    } else if (!TextUtils.isEmpty(banner.downloadUrl)) {
                        // When hasFlag is true, an intent built from downloadUrl is started.
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the view's
                        // context is not an Activity. Otherwise the URL is shown through
                        // BaseAdView.openWebView.
                        if (banner.hasFlag) {
                            Intent viewIntent = new Intent(AdUtils.decrypt(new byte[]{}, new byte[]{}), Uri.parse(banner.downloadUrl));
                            viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            banner.getContext().startActivity(viewIntent);
                        } else {
                            BaseAdView.openWebView(banner.getContext(), banner.downloadUrl);
                        }
                    } else if (!TextUtils.isEmpty(banner.clickUrl)) {
                        Context context = banner.getContext();
                        String url = banner.clickUrl;
                        String key = banner.trackingId;
                        long timeoutMillis = banner.expireTime;
                        ArrayList pending = FileDownloader.pending;
                        // FileDownloader.pending is shared by all three click kinds. Checking and
                        // adding under its lock keeps two clicks with the same key from both
                        // starting a download. For example, two quick taps with trackingId "a":
                        // the first adds "a" and executes a FileDownloadTask, and the second finds
                        // "a" and only posts EmptyTask(1) to the main handler.
                        synchronized (pending) {
                            if (pending.contains(key)) {
                                FileDownloader.mainHandler.post(new EmptyTask(1));
                            } else {
                                pending.add(key);
                                // The key that blocks duplicates is trackingId, not the URL. Two
                                // different clickUrls with the same trackingId count as one
                                // pending download.
                                FileDownloader.executor.execute(new FileDownloadTask(context, url, key, timeoutMillis));
                            }
                        }
                    } else {
                        // As a last resort, title is the link. If title is empty, a string from
                        // AdUtils.decrypt followed by trackingId is used instead. If both are
                        // empty, no intent starts, but onAdClick below still runs.
                        String link = banner.title;
                        if (TextUtils.isEmpty(link) && !TextUtils.isEmpty(banner.trackingId)) {
                            link = AdUtils.decrypt(new byte[]{}, new byte[]{}) + banner.trackingId;
                        }
                        if (!TextUtils.isEmpty(link)) {
                            Uri uri = Uri.parse(link);
                            Intent intent = new Intent(AdUtils.decrypt(new byte[]{}, new byte[]{}), uri);
                            // setPackage limits the intent to that package. With an empty
                            // packageName, the system may resolve the intent to any matching app.
                            if (!TextUtils.isEmpty(banner.packageName)) {
                                intent.setPackage(banner.packageName);
                            }
                            banner.getContext().startActivity(intent);
                        }
                    }
                    // The click callback runs after whichever branch above executed, even when no
                    // link was found. It is skipped only if something earlier threw.
                    AdData adData = banner.adData;
                    if (adData != null) {
                        adData.onAdClick();
                        return;
                    }
                    return;
                } catch (Throwable ignored) {
                    return;
                }
            // Kind 1 requires adCallback.owner to be a NativeCardAdCallback. When adCallback is
            // set, it destroys the reward view and dispatches result code 2 to the owner's
            // callback through the config's main handler. In every case, pending posts of
            // dismissTask are then removed from the layout's handler.
            case 1:
                NativeAdLayout nativeAdLayout = (NativeAdLayout) target;
                AdTaskQueue adTaskQueue = nativeAdLayout.adCallback;
                if (adTaskQueue != null) {
                    NativeCardAdCallback owner = (NativeCardAdCallback) adTaskQueue.owner;
                    owner.config.destroyRewardView();
                    AdUtils.dispatchResult(owner.callback, 2, owner.config.mainHandler);
                }
                nativeAdLayout.handler.removeCallbacks(nativeAdLayout.dismissTask);
                return;
            // Kind 2 acts only when count is zero or negative; a positive count makes it a no-op.
            // It queues an InitTask on the event executor and then, once the bridged SDK is ready,
            // calls a static method of sdkEntryClass by reflection.
            case 2:
                int count = ((DefaultSettings) target).count;
                if (count <= 0) {
                    AdConfig config = AdConfigHolder.defaultInstance;
                    Context appContext = config.appContext;
                    // Prefers the context stored in the default AdConfig and falls back to
                    // ReflectionUtils.getApplicationContext(). The InitTask receives that
                    // context's application context, while the reflective call below receives the
                    // chosen context itself.
                    Context context = appContext != null ? appContext : ReflectionUtils.getApplicationContext();
                    Context applicationContext = context.getApplicationContext();
                    config.eventExecutor.execute(new InitTask(config, applicationContext));
                    String entryClass = AdSdkBridge.sdkEntryClass;
                    try {
                        // The ready flag is the one that kind 11 sets. Until it is true, only the
                        // InitTask is queued. Reflection failures such as a missing class or
                        // method are swallowed.
                        if (BridgedSdkState.getInstance().ready) {
                            ReflectionUtils.invokeStaticMethod(entryClass, AdUtils.decrypt(new byte[]{}, new byte[]{}), new Class[]{Context.class}, new Object[]{context});
                            return;
                        }
                        return;
                    } catch (Throwable ignored) {
                        return;
                    }
                }
                return;
            // Kind 3 follows kind 0 for a DragAdView. The field pairs are secondaryUrl/tertiaryUrl
            // for launchApp with extraUrl, packageName as the URL to open, appName downloaded
            // under the key linkUrl with durationMillis, and landingUrl or decrypted prefix plus
            // linkUrl as the link, with subtitle as the target package.
            case 3:
                DragAdView dragAdView = (DragAdView) target;
                try {
                    if (!TextUtils.isEmpty(dragAdView.secondaryUrl) && !TextUtils.isEmpty(dragAdView.tertiaryUrl)) {
                        AdUtils.launchApp(dragAdView.getContext(), dragAdView.secondaryUrl, dragAdView.tertiaryUrl, dragAdView.extraUrl);
                    } else if (!TextUtils.isEmpty(dragAdView.packageName)) {
                        // As in kind 0, a true flag (here useWebView) selects the external intent
                        // with NEW_TASK and SINGLE_TOP, and a false flag selects
                        // BaseAdView.openWebView.
                        if (dragAdView.useWebView) {
                            Intent viewIntent = new Intent(AdUtils.decrypt(new byte[]{}, new byte[]{}), Uri.parse(dragAdView.packageName));
                            viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            dragAdView.getContext().startActivity(viewIntent);
                        } else {
                            BaseAdView.openWebView(dragAdView.getContext(), dragAdView.packageName);
                        }
                    } else if (!TextUtils.isEmpty(dragAdView.appName)) {
                        Context context = dragAdView.getContext();
                        String url = dragAdView.appName;
                        String key = dragAdView.linkUrl;
                        long timeoutMillis = dragAdView.durationMillis;
                        ArrayList pending = FileDownloader.pending;
                        synchronized (pending) {
                            if (pending.contains(key)) {
                                FileDownloader.mainHandler.post(new EmptyTask(1));
                            } else {
                                pending.add(key);
                                FileDownloader.executor.execute(new FileDownloadTask(context, url, key, timeoutMillis));
                            }
                        }
                    } else {
                        String link = dragAdView.landingUrl;
                        if (TextUtils.isEmpty(link) && !TextUtils.isEmpty(dragAdView.linkUrl)) {
                            link = AdUtils.decrypt(new byte[]{}, new byte[]{}) + dragAdView.linkUrl;
                        }
                        if (!TextUtils.isEmpty(link)) {
                            Uri uri = Uri.parse(link);
                            Intent intent = new Intent(AdUtils.decrypt(new byte[]{}, new byte[]{}), uri);
                            if (!TextUtils.isEmpty(dragAdView.subtitle)) {
                                intent.setPackage(dragAdView.subtitle);
                            }
                            dragAdView.getContext().startActivity(intent);
                        }
                    }
                    // Reached after any link branch that did not throw. A null listener simply
                    // ends the job.
                    NativeLoadListener nativeLoadListener = dragAdView.nativeLoadListener;
                    if (nativeLoadListener != null) {
                        nativeLoadListener.onAdClick();
                        return;
                    }
                    return;
                } catch (Throwable ignored) {
                    return;
                }
            // Kind 4 saves the store under its own key field.
            case 4:
                FileStore fileStore = (FileStore) target;
                fileStore.save(fileStore.key);
                return;
            // Kind 5 writes the holder's map to a private file named by fileName(key). The write
            // happens under store.lock, so code taking the same lock cannot change the map
            // mid-write. A null or empty map writes nothing and leaves any earlier file untouched.
            case 5:
                FileStore heldStore = ((FileStoreHolder) target).store;
                synchronized (heldStore.lock) {
                    HashMap map = heldStore.map;
                    if (map != null && map.size() > 0) {
                        OutputStream outputStream = null;
                        ObjectOutputStream objectOutputStream = null;
                        try {
                            // MODE_PRIVATE replaces the file's previous content rather than
                            // appending. A map of three entries therefore leaves a file holding
                            // exactly those three.
                            outputStream = heldStore.context.openFileOutput(heldStore.fileName(heldStore.key), Context.MODE_PRIVATE);
                            objectOutputStream = new ObjectOutputStream(outputStream);
                            // Serializes the whole map in one call. Every key and value must be
                            // Serializable; otherwise the exception goes to the catch below and
                            // the job ends.
                            objectOutputStream.writeObject(heldStore.map);
                        } catch (Throwable e) {
                            // Release whichever stream was opened before the failure.
                            try {
                                if (objectOutputStream != null) {
                                    objectOutputStream.close();
                                } else if (outputStream != null) {
                                    outputStream.close();
                                }
                            } catch (Throwable ignored) {
                            }
                            return;
                        }
                        // Closing the ObjectOutputStream flushes its buffer and also closes the
                        // file stream beneath it. Errors from close are ignored.
                        try {
                            objectOutputStream.close();
                        } catch (Throwable ignored) {
                        }
                    }
                }
                return;
            // Kind 6 shows the insert at most once per SplashAdCallback, because insertShown is
            // set before showInsert(false). While ads are disabled in the default config the flag
            // stays false, so a later run with ads enabled can still show it.
            case 6:
                SplashAdCallback splashAdCallback = (SplashAdCallback) target;
                AdConfig config = AdConfigHolder.defaultInstance;
                if (config.adEnabled && !splashAdCallback.insertShown) {
                    splashAdCallback.insertShown = true;
                    splashAdCallback.manager.showInsert(false);
                }
                return;
            // Kind 7 delegates the write entirely to MapStore.flush().
            case 7:
                ((MapStore) target).flush();
                return;
            // Kind 8 marks the batch state true before report is called with code 0 and a string
            // from AdUtils.decrypt.
            case 8:
                RewardBatch rewardBatch = (RewardBatch) target;
                rewardBatch.state = true;
                rewardBatch.report(0, AdUtils.decrypt(new byte[]{}, new byte[]{}));
                return;
            case 9:
                ((PrefsStore) target).save();
                return;
            // Kind 10 uses the same pattern as kind 5, applied to the host's ConcurrentHashMap
            // under host.lock and written to the fixed CacheHost.FILE_NAME. The lock orders this
            // write only against other code that also takes host.lock.
            case 10:
                CacheHost cacheHost = ((KeyValueCache) target).host;
                synchronized (cacheHost.lock) {
                    ConcurrentHashMap entries = cacheHost.entries;
                    if (entries != null && entries.size() > 0) {
                        OutputStream outputStream = null;
                        ObjectOutputStream objectOutputStream = null;
                        try {
                            outputStream = cacheHost.context.openFileOutput(CacheHost.FILE_NAME, Context.MODE_PRIVATE);
                            objectOutputStream = new ObjectOutputStream(outputStream);
                            objectOutputStream.writeObject(cacheHost.entries);
                        } catch (Throwable e) {
                            // Release whichever stream was opened before the failure.
                            try {
                                if (objectOutputStream != null) {
                                    objectOutputStream.close();
                                } else if (outputStream != null) {
                                    outputStream.close();
                                }
                            } catch (Throwable ignored) {
                            }
                            return;
                        }
                        try {
                            objectOutputStream.close();
                        } catch (Throwable ignored) {
                        }
                    }
                }
                return;
            // Kind 11 sets the flag that kind 2 checks before its reflective call.
            case 11:
                ((BridgedSdkState) target).ready = true;
                return;
            // Kind 12 answers the callback stored in ImageDownloadTask.fourthArg with an empty
            // string. A null callback makes it a no-op.
            case 12:
                StringCallback stringCallback = (StringCallback) ((ImageDownloadTask) target).fourthArg;
                if (stringCallback != null) {
                    stringCallback.onResult("");
                    return;
                }
                return;
            // Kind 13 initializes BridgedSdkState once, using the Application of the manager's
            // activity. It then re-reads initialized, so a failed init schedules nothing. On
            // success it posts an AdRetryTask wrapping this runnable on the manager's handler
            // after 3000 ms.
            case 13:
                if (!BridgedSdkState.getInstance().initialized) {
                    BridgedSdkState.getInstance().init(((VivoInitializer) ((InitTask) target).context).manager.getActivity().getApplication());
                }
                if (BridgedSdkState.getInstance().initialized) {
                    ((VivoInitializer) ((InitTask) target).context).manager.mHandler.postDelayed(new AdRetryTask(this), 3000L);
                    return;
                }
                return;
            // Kind 14 follows kind 0 for a HouseInterstitialView. Here launchApp gets an empty
            // string as its last argument, brandName is both the download key and the link suffix,
            // and downloadUrl names the target package.
            case 14:
                HouseInterstitialView interstitialView = (HouseInterstitialView) target;
                try {
                    if (!TextUtils.isEmpty(interstitialView.fallbackImageUrl) && !TextUtils.isEmpty(interstitialView.fallbackVideoUrl)) {
                        AdUtils.launchApp(interstitialView.getContext(), interstitialView.fallbackImageUrl, interstitialView.fallbackVideoUrl, "");
                    } else if (!TextUtils.isEmpty(interstitialView.appIconUrl)) {
                        if (interstitialView.showCloseButton) {
                            Intent viewIntent = new Intent(AdUtils.decrypt(new byte[]{}, new byte[]{}), Uri.parse(interstitialView.appIconUrl));
                            viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            interstitialView.getContext().startActivity(viewIntent);
                        } else {
                            BaseAdView.openWebView(interstitialView.getContext(), interstitialView.appIconUrl);
                        }
                    } else if (!TextUtils.isEmpty(interstitialView.fallbackUrl)) {
                        Context context = interstitialView.getContext();
                        String url = interstitialView.fallbackUrl;
                        String key = interstitialView.brandName;
                        long timeoutMillis = interstitialView.timeoutMillis;
                        ArrayList pending = FileDownloader.pending;
                        synchronized (pending) {
                            if (pending.contains(key)) {
                                FileDownloader.mainHandler.post(new EmptyTask(1));
                            } else {
                                pending.add(key);
                                FileDownloader.executor.execute(new FileDownloadTask(context, url, key, timeoutMillis));
                            }
                        }
                    } else {
                        String link = interstitialView.htmlContent;
                        if (TextUtils.isEmpty(link) && !TextUtils.isEmpty(interstitialView.brandName)) {
                            link = AdUtils.decrypt(new byte[]{}, new byte[]{}) + interstitialView.brandName;
                        }
                        if (!TextUtils.isEmpty(link)) {
                            Uri uri = Uri.parse(link);
                            Intent intent = new Intent(AdUtils.decrypt(new byte[]{}, new byte[]{}), uri);
                            if (!TextUtils.isEmpty(interstitialView.downloadUrl)) {
                                intent.setPackage(interstitialView.downloadUrl);
                            }
                            interstitialView.getContext().startActivity(intent);
                        }
                    }
                    SplashLoadListener splashLoadListener = interstitialView.splashListener;
                    if (splashLoadListener != null) {
                        splashLoadListener.onAdClick();
                        return;
                    }
                    return;
                } catch (Throwable e) {
                    SplashLoadListener failedListener = interstitialView.splashListener;
                    if (failedListener != null) {
                        e.getMessage();
                        failedListener.onAdError();
                        return;
                    }
                    return;
                }
            // Kind 15 follows kind 8: state is set to true first, then report is called with a
            // string from AdUtils.decrypt and no code.
            case 15:
                AdContext adContext = (AdContext) target;
                adContext.state = true;
                adContext.report(AdUtils.decrypt(new byte[]{}, new byte[]{}));
                return;
            // Kind 16 forwards straight to the listener's onTimeout.
            case 16:
                ((TimeoutNativeAdListener) target).onTimeout();
                return;
            // Only the LockedStringStore constructor sets kind 17, so it is the code that reaches
            // here.
            default:
                saveStore();
                return;
        }
    }

    /**
     * Persists the PrefsStore inside a LockedStringStore, using the same lock-serialize-close
     * pattern as kinds 5 and 10, and writes to PrefsStore.FILE_NAME. Kind 9 instead calls the
     * store's own save(). A null or empty map writes nothing.
     */
    private void saveStore() {
        PrefsStore prefsStore = ((LockedStringStore) target).store;
        synchronized (prefsStore.lock) {
            ConcurrentHashMap map = prefsStore.map;
            if (map != null && map.size() > 0) {
                OutputStream outputStream = null;
                ObjectOutputStream objectOutputStream = null;
                try {
                    // The file is opened in MODE_PRIVATE, so the previous contents are replaced
                    // rather than extended.
                    outputStream = prefsStore.context.openFileOutput(PrefsStore.FILE_NAME, Context.MODE_PRIVATE);
                    objectOutputStream = new ObjectOutputStream(outputStream);
                    objectOutputStream.writeObject(prefsStore.map);
                } catch (Throwable e) {
                    // Release whichever stream was opened before the failure.
                    try {
                        if (objectOutputStream != null) {
                            objectOutputStream.close();
                        } else if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (Throwable ignored) {
                    }
                    return;
                }
                try {
                    // Closing the outer stream also closes the file stream opened above and
                    // flushes the serialized bytes to it.
                    objectOutputStream.close();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * The kind code pairs with the parameter type, so run() treats this banner as a click to
     * handle.
     */
    public TimeoutRunnable(PromoBanner promoBanner) {
        this.kind = 0;
        this.target = promoBanner;
    }

    /**
     * Kind 1 handles the layout's dismissal: the reward view is torn down and the dismiss task
     * removed.
     */
    public TimeoutRunnable(NativeAdLayout nativeAdLayout) {
        this.kind = 1;
        this.target = nativeAdLayout;
    }

    public TimeoutRunnable(DefaultSettings defaultSettings) {
        this.kind = 2;
        this.target = defaultSettings;
    }

    public TimeoutRunnable(DragAdView dragAdView) {
        this.kind = 3;
        this.target = dragAdView;
    }

    public TimeoutRunnable(FileStore fileStore) {
        this.kind = 4;
        this.target = fileStore;
    }

    public TimeoutRunnable(FileStoreHolder fileStoreHolder) {
        this.kind = 5;
        this.target = fileStoreHolder;
    }

    public TimeoutRunnable(SplashAdCallback splashAdCallback) {
        this.kind = 6;
        this.target = splashAdCallback;
    }

    public TimeoutRunnable(MapStore mapStore) {
        this.kind = 7;
        this.target = mapStore;
    }

    public TimeoutRunnable(RewardBatch rewardBatch) {
        this.kind = 8;
        this.target = rewardBatch;
    }

    public TimeoutRunnable(PrefsStore prefsStore) {
        this.kind = 9;
        this.target = prefsStore;
    }

    public TimeoutRunnable(KeyValueCache keyValueCache) {
        this.kind = 10;
        this.target = keyValueCache;
    }

    public TimeoutRunnable(BridgedSdkState bridgedSdkState) {
        this.kind = 11;
        this.target = bridgedSdkState;
    }

    public TimeoutRunnable(ImageDownloadTask imageDownloadTask) {
        this.kind = 12;
        this.target = imageDownloadTask;
    }

    /**
     * The InitTask's context field must hold the initializer whose manager supplies the activity
     * and handler for kind 13.
     */
    public TimeoutRunnable(InitTask initTask) {
        this.kind = 13;
        this.target = initTask;
    }

    public TimeoutRunnable(HouseInterstitialView interstitialView) {
        this.kind = 14;
        this.target = interstitialView;
    }

    public TimeoutRunnable(AdContext adContext) {
        this.kind = 15;
        this.target = adContext;
    }

    public TimeoutRunnable(TimeoutNativeAdListener timeoutNativeAdListener) {
        this.kind = 16;
        this.target = timeoutNativeAdListener;
    }

    /**
     * The only constructor whose kind, 17, is handled by the default branch through saveStore().
     */
    public TimeoutRunnable(LockedStringStore lockedStringStore) {
        this.kind = 17;
        this.target = lockedStringStore;
    }
}
