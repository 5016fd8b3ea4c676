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
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                PromoBanner banner = (PromoBanner) target;
                int i = PromoBanner.DEFAULT_STATE;
                try {
                    if (!TextUtils.isEmpty(banner.openUrl) && !TextUtils.isEmpty(banner.failoverUrl)) {
                        AdUtils.launchApp(banner.getContext(), banner.openUrl, banner.failoverUrl, banner.eventTag);
                    } else if (!TextUtils.isEmpty(banner.downloadUrl)) {
                        if (banner.hasFlag) {
                            Intent viewIntent = new Intent(AdUtils.decrypt(new byte[]{}, new byte[]{}), Uri.parse(banner.downloadUrl));
                            viewIntent.setFlags(805306368);
                            banner.getContext().startActivity(viewIntent);
                        } else {
                            BaseAdView.openWebView(banner.getContext(), banner.downloadUrl);
                        }
                    } else if (!TextUtils.isEmpty(banner.clickUrl)) {
                        Context context = banner.getContext();
                        String str = banner.clickUrl;
                        String str2 = banner.trackingId;
                        long j = banner.expireTime;
                        ArrayList pending = FileDownloader.pending;
                        synchronized (pending) {
                            if (pending.contains(str2)) {
                                FileDownloader.mainHandler.post(new EmptyTask(1));
                            } else {
                                pending.add(str2);
                                FileDownloader.executor.execute(new FileDownloadTask(context, str, str2, j));
                            }
                        }
                    } else {
                        String str3 = banner.title;
                        if (TextUtils.isEmpty(str3) && !TextUtils.isEmpty(banner.trackingId)) {
                            str3 = AdUtils.decrypt(new byte[]{}, new byte[]{}) + banner.trackingId;
                        }
                        if (!TextUtils.isEmpty(str3)) {
                            Uri parse = Uri.parse(str3);
                            Intent intent2 = new Intent(AdUtils.decrypt(new byte[]{}, new byte[]{}), parse);
                            if (!TextUtils.isEmpty(banner.packageName)) {
                                intent2.setPackage(banner.packageName);
                            }
                            banner.getContext().startActivity(intent2);
                        }
                    }
                    AdData adData = banner.adData;
                    if (adData != null) {
                        adData.onAdClick();
                        return;
                    }
                    return;
                } catch (Throwable unused) {
                    return;
                }
            case 1:
                NativeAdLayout nativeAdLayout = (NativeAdLayout) target;
                AdTaskQueue adTaskQueue = nativeAdLayout.adCallback;
                if (adTaskQueue != null) {
                    NativeCardAdCallback nativeAdCallback2 = (NativeCardAdCallback) adTaskQueue.owner;
                    nativeAdCallback2.config.destroyRewardView();
                    NativeCardAdCallback nativeAdCallback22 = (NativeCardAdCallback) adTaskQueue.owner;
                    AdConfig adConfig = nativeAdCallback22.config;
                    AdUtils.dispatchResult(nativeAdCallback22.callback, 2, adConfig.mainHandler);
                }
                nativeAdLayout.handler.removeCallbacks(nativeAdLayout.dismissTask);
                return;
            case 2:
                int i2 = ((DefaultSettings) target).count;
                if (i2 <= 0) {
                    String tag = AdConfig.TAG;
                    AdConfig adConfig2 = AdConfigHolder.defaultInstance;
                    Context context3 = adConfig2.appContext;
                    Context applicationContext = context3 != null ? context3 : ReflectionUtils.getApplicationContext();
                    Context applicationContext2 = applicationContext.getApplicationContext();
                    adConfig2.eventExecutor.execute(new InitTask(adConfig2, applicationContext2));
                    String str4 = AdSdkBridge.sdkEntryClass;
                    try {
                        if (AdConfig2.getInstance().ready) {
                            ReflectionUtils.invokeStaticMethod(str4, AdUtils.decrypt(new byte[]{}, new byte[]{}), new Class[]{Context.class}, new Object[]{applicationContext});
                            return;
                        }
                        return;
                    } catch (Throwable unused2) {
                        return;
                    }
                }
                return;
            case 3:
                DragAdView dragAdView = (DragAdView) target;
                int i3 = DragAdView.MODE;
                try {
                    if (!TextUtils.isEmpty(dragAdView.secondaryUrl) && !TextUtils.isEmpty(dragAdView.tertiaryUrl)) {
                        AdUtils.launchApp(dragAdView.getContext(), dragAdView.secondaryUrl, dragAdView.tertiaryUrl, dragAdView.extraUrl);
                    } else if (!TextUtils.isEmpty(dragAdView.packageName)) {
                        if (dragAdView.useWebView) {
                            Intent viewIntent2 = new Intent(AdUtils.decrypt(new byte[]{}, new byte[]{}), Uri.parse(dragAdView.packageName));
                            viewIntent2.setFlags(805306368);
                            dragAdView.getContext().startActivity(viewIntent2);
                        } else {
                            BaseAdView.openWebView(dragAdView.getContext(), dragAdView.packageName);
                        }
                    } else if (!TextUtils.isEmpty(dragAdView.appName)) {
                        Context context4 = dragAdView.getContext();
                        String str5 = dragAdView.appName;
                        String str6 = dragAdView.linkUrl;
                        long j2 = dragAdView.durationMillis;
                        ArrayList pending = FileDownloader.pending;
                        synchronized (pending) {
                            if (pending.contains(str6)) {
                                FileDownloader.mainHandler.post(new EmptyTask(1));
                            } else {
                                pending.add(str6);
                                FileDownloader.executor.execute(new FileDownloadTask(context4, str5, str6, j2));
                            }
                        }
                    } else {
                        String str7 = dragAdView.landingUrl;
                        if (TextUtils.isEmpty(str7) && !TextUtils.isEmpty(dragAdView.linkUrl)) {
                            str7 = AdUtils.decrypt(new byte[]{}, new byte[]{}) + dragAdView.linkUrl;
                        }
                        if (!TextUtils.isEmpty(str7)) {
                            Uri parse2 = Uri.parse(str7);
                            Intent intent4 = new Intent(AdUtils.decrypt(new byte[]{}, new byte[]{}), parse2);
                            if (!TextUtils.isEmpty(dragAdView.subtitle)) {
                                intent4.setPackage(dragAdView.subtitle);
                            }
                            dragAdView.getContext().startActivity(intent4);
                        }
                    }
                    NativeLoadListener nativeLoadListener = dragAdView.nativeLoadListener;
                    if (nativeLoadListener != null) {
                        nativeLoadListener.onAdClick();
                        return;
                    }
                    return;
                } catch (Throwable unused3) {
                    return;
                }
            case 4:
                FileStore fileStore = (FileStore) target;
                fileStore.save(fileStore.key);
                return;
            case 5:
                FileStore fileStore2 = ((FileStoreHolder) target).store;
                synchronized (fileStore2.lock) {
                    HashMap map = fileStore2.map;
                    if (map != null && map.size() > 0) {
                        OutputStream outputStream = null;
                        ObjectOutputStream objectOutputStream = null;
                        try {
                            outputStream = fileStore2.context.openFileOutput(fileStore2.fileName(fileStore2.key), 0);
                            objectOutputStream = new ObjectOutputStream(outputStream);
                            objectOutputStream.writeObject(fileStore2.map);
                        } catch (Throwable unused4) {
                            // Release whichever stream was opened before the failure.
                            try {
                                if (objectOutputStream != null) {
                                    objectOutputStream.close();
                                } else if (outputStream != null) {
                                    outputStream.close();
                                }
                            } catch (Throwable unused6) {
                            }
                            return;
                        }
                        try {
                            objectOutputStream.close();
                        } catch (Throwable unused7) {
                        }
                    }
                }
                return;
            case 6:
                SplashAdCallback splashAdCallback = (SplashAdCallback) target;
                boolean z = ReflectUtils.DEBUG;
                String str8 = AdConfig.TAG;
                AdConfig adConfig3 = AdConfigHolder.defaultInstance;
                if (adConfig3.adEnabled && !splashAdCallback.insertShown) {
                    splashAdCallback.insertShown = true;
                    splashAdCallback.manager.showInsert(false);
                }
                return;
            case 7:
                ((MapStore) target).flush();
                return;
            case 8:
                AdCallback2 adCallback2 = (AdCallback2) target;
                adCallback2.state = true;
                adCallback2.report(0, AdUtils.decrypt(new byte[]{}, new byte[]{}));
                return;
            case 9:
                ((PrefsStore) target).save();
                return;
            case 10:
                CacheHost keyValueStore = ((KeyValueCache) target).host;
                synchronized (keyValueStore.lock) {
                    ConcurrentHashMap concurrentHashMap = keyValueStore.entries;
                    if (concurrentHashMap != null && concurrentHashMap.size() > 0) {
                        OutputStream outputStream2 = null;
                        ObjectOutputStream objectOutputStream2 = null;
                        try {
                            outputStream2 = keyValueStore.context.openFileOutput(CacheHost.FILE_NAME, 0);
                            objectOutputStream2 = new ObjectOutputStream(outputStream2);
                            objectOutputStream2.writeObject(keyValueStore.entries);
                        } catch (Throwable unused8) {
                            // Release whichever stream was opened before the failure.
                            try {
                                if (objectOutputStream2 != null) {
                                    objectOutputStream2.close();
                                } else if (outputStream2 != null) {
                                    outputStream2.close();
                                }
                            } catch (Throwable unused10) {
                            }
                            return;
                        }
                        try {
                            objectOutputStream2.close();
                        } catch (Throwable unused11) {
                        }
                    }
                }
                return;
            case 11:
                ((AdConfig2) target).ready = true;
                return;
            case 12:
                StringCallback stringCallback = (StringCallback) ((ImageDownloadTask) target).fourthArg;
                if (stringCallback != null) {
                    stringCallback.onResult("");
                    return;
                }
                return;
            case 13:
                if (!AdConfig2.getInstance().initialized) {
                    AdConfig2.getInstance().init(((VivoInitializer) ((InitTask) target).context).manager.getActivity().getApplication());
                }
                if (AdConfig2.getInstance().initialized) {
                    ((VivoInitializer) ((InitTask) target).context).manager.mHandler.postDelayed(new AdRetryTask(this), 3000L);
                    return;
                }
                return;
            case 14:
                HouseInterstitialView nativeAdView2 = (HouseInterstitialView) target;
                int i4 = HouseInterstitialView.DEFAULT_INT;
                try {
                    if (!TextUtils.isEmpty(nativeAdView2.fallbackImageUrl) && !TextUtils.isEmpty(nativeAdView2.fallbackVideoUrl)) {
                        AdUtils.launchApp(nativeAdView2.getContext(), nativeAdView2.fallbackImageUrl, nativeAdView2.fallbackVideoUrl, "");
                    } else if (!TextUtils.isEmpty(nativeAdView2.appIconUrl)) {
                        if (nativeAdView2.showCloseButton) {
                            Intent viewIntent3 = new Intent(AdUtils.decrypt(new byte[]{}, new byte[]{}), Uri.parse(nativeAdView2.appIconUrl));
                            viewIntent3.setFlags(805306368);
                            nativeAdView2.getContext().startActivity(viewIntent3);
                        } else {
                            BaseAdView.openWebView(nativeAdView2.getContext(), nativeAdView2.appIconUrl);
                        }
                    } else if (!TextUtils.isEmpty(nativeAdView2.fallbackUrl)) {
                        Context context5 = nativeAdView2.getContext();
                        String str9 = nativeAdView2.fallbackUrl;
                        String str10 = nativeAdView2.brandName;
                        long j3 = nativeAdView2.timeoutMillis;
                        ArrayList pending = FileDownloader.pending;
                        synchronized (pending) {
                            if (pending.contains(str10)) {
                                FileDownloader.mainHandler.post(new EmptyTask(1));
                            } else {
                                pending.add(str10);
                                FileDownloader.executor.execute(new FileDownloadTask(context5, str9, str10, j3));
                            }
                        }
                    } else {
                        String str11 = nativeAdView2.htmlContent;
                        if (TextUtils.isEmpty(str11) && !TextUtils.isEmpty(nativeAdView2.brandName)) {
                            str11 = AdUtils.decrypt(new byte[]{}, new byte[]{}) + nativeAdView2.brandName;
                        }
                        if (!TextUtils.isEmpty(str11)) {
                            Uri parse3 = Uri.parse(str11);
                            Intent intent6 = new Intent(AdUtils.decrypt(new byte[]{}, new byte[]{}), parse3);
                            if (!TextUtils.isEmpty(nativeAdView2.downloadUrl)) {
                                intent6.setPackage(nativeAdView2.downloadUrl);
                            }
                            nativeAdView2.getContext().startActivity(intent6);
                        }
                    }
                    SplashLoadListener splashLoadListener = nativeAdView2.splashListener;
                    if (splashLoadListener != null) {
                        splashLoadListener.onAdClick();
                        return;
                    }
                    return;
                } catch (Throwable th) {
                    SplashLoadListener splashLoadListener2 = nativeAdView2.splashListener;
                    if (splashLoadListener2 != null) {
                        th.getMessage();
                        splashLoadListener2.onAdError();
                        return;
                    }
                    return;
                }
            case 15:
                AdContext adContext = (AdContext) target;
                adContext.state = true;
                adContext.report(AdUtils.decrypt(new byte[]{}, new byte[]{}));
                return;
            case 16:
                ((TimeoutNativeAdListener) target).onTimeout();
                return;
            default:
                saveStore();
                return;
        }
    }

    private void saveStore() {
        PrefsStore prefsStore = ((LockedStringStore) target).store;
        synchronized (prefsStore.lock) {
            ConcurrentHashMap concurrentHashMap = prefsStore.map;
            if (concurrentHashMap != null && concurrentHashMap.size() > 0) {
                OutputStream outputStream = null;
                ObjectOutputStream objectOutputStream = null;
                try {
                    outputStream = prefsStore.context.openFileOutput(PrefsStore.FILE_NAME, 0);
                    objectOutputStream = new ObjectOutputStream(outputStream);
                    objectOutputStream.writeObject(prefsStore.map);
                } catch (Throwable unused) {
                    // Release whichever stream was opened before the failure.
                    try {
                        if (objectOutputStream != null) {
                            objectOutputStream.close();
                        } else if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (Throwable unused3) {
                    }
                    return;
                }
                try {
                    objectOutputStream.close();
                } catch (Throwable unused4) {
                }
            }
        }
    }

    public TimeoutRunnable(PromoBanner promoBanner) {
        this.kind = 0;
        this.target = promoBanner;
    }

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

    public TimeoutRunnable(AdCallback2 adCallback2) {
        this.kind = 8;
        this.target = adCallback2;
    }

    public TimeoutRunnable(PrefsStore prefsStore) {
        this.kind = 9;
        this.target = prefsStore;
    }

    public TimeoutRunnable(KeyValueCache keyValueCache) {
        this.kind = 10;
        this.target = keyValueCache;
    }

    public TimeoutRunnable(AdConfig2 adConfig2) {
        this.kind = 11;
        this.target = adConfig2;
    }

    public TimeoutRunnable(ImageDownloadTask imageDownloadTask) {
        this.kind = 12;
        this.target = imageDownloadTask;
    }

    public TimeoutRunnable(InitTask initTask) {
        this.kind = 13;
        this.target = initTask;
    }

    public TimeoutRunnable(HouseInterstitialView nativeAdView2) {
        this.kind = 14;
        this.target = nativeAdView2;
    }

    public TimeoutRunnable(AdContext adContext) {
        this.kind = 15;
        this.target = adContext;
    }

    public TimeoutRunnable(TimeoutNativeAdListener timeoutNativeAdListener) {
        this.kind = 16;
        this.target = timeoutNativeAdListener;
    }

    public TimeoutRunnable(LockedStringStore lockedStringStore) {
        this.kind = 17;
        this.target = lockedStringStore;
    }
}
