/*
 * Loads one interstitial ad per run from a shared list of pending ConfigItems. The head item's
 * name becomes the AdParams position, and the default AdConfig supplies the WeChat app id. A
 * UnifiedVivoInterstitialAd is built with an InterstitialListenerImpl adapter, which receives this
 * runnable. The video flag picks between loadVideoAd and loadAd. A null head entry makes the task
 * re-enqueue itself and post itself to the queue's handler.
 */
package com.welrera.ads;

import android.app.Activity;
import android.os.Handler;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;

import java.util.ArrayList;

public final class InterstitialLoader implements Runnable {
    public final AdContext context;
    public final boolean video;
    public final ArrayList tasks;
    public final Activity activity;

    public InterstitialLoader(ArrayList tasks, AdContext context, Activity activity, boolean video) {
        this.tasks = tasks;
        this.context = context;
        this.activity = activity;
        this.video = video;
    }

    @Override
    public final void run() {
        // Removes the head unconditionally: an empty list throws IndexOutOfBoundsException, and a
        // null entry is consumed, so the retry looks at the next item.
        ConfigItem item = (ConfigItem) tasks.remove(0);
        if (item != null) {
            InterstitialAdAdapter adapter = new InterstitialListenerImpl(this, this);
            String adspace = item.name;
            AdParams.Builder builder = new AdParams.Builder(adspace);
            AdConfig config = AdConfigHolder.defaultInstance;
            builder.setWxAppid(config.wxAppId);
            AdParams adParams = builder.build();
            // The adapter gets the position id and the ad object before either load call, so both
            // are already in place on the adapter when loading starts.
            adapter.codeId = adParams.getPositionId();
            UnifiedVivoInterstitialAd inter = new UnifiedVivoInterstitialAd(this.activity, adParams, adapter);
            adapter.ad = inter;
            if (video) {
                inter.loadVideoAd();
            } else {
                inter.loadAd();
            }
        } else {
            // Nothing to load yet: queue this task again and retry on the handler
            AdTaskQueue taskQueue = LoadQueueHolder.shared;
            // The task is handed to the queue and also posted to the handler.
            taskQueue.enqueue(this);
            Handler handler = (Handler) taskQueue.handler;
            handler.post(this);
        }
    }
}
