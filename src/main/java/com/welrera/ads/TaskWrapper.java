/*
 * Loads one ad position per run from a shared list of config items. Kind 0 loads a reward video
 * whose adapter reports to a RewardBatch. Kind 1 loads a native-express ad whose listener reports
 * to an AdContext. While items remain, the task enqueues itself on the shared queue and posts
 * itself to that queue's handler, so each handler turn starts one load.
 */
package com.welrera.ads;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;

import java.util.List;

/**
 * Queued load of the next reward-video (kind 0) or native-express (kind 1) position of a batch
 * (the interstitial twin is InterstitialLoader).
 */
public final class TaskWrapper implements Runnable {
    /**
     * Set by the constructor: 0 with a RewardBatch, 1 with an AdContext; run casts batch to match.
     */
    public final int kind;
    public final List tasks;
    public final Object batch;
    public final Activity activity;

    public TaskWrapper(List<ConfigItem> tasks, RewardBatch batch, Activity activity) {
        this.kind = 0;
        this.tasks = tasks;
        this.batch = batch;
        this.activity = activity;
    }

    public TaskWrapper(List<ConfigItem> tasks, Activity activity, AdContext batch) {
        this.kind = 1;
        this.tasks = tasks;
        this.batch = batch;
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (tasks.isEmpty()) {
            return;
        }
        // Removing the item shrinks the list, so a run on an empty list does nothing and the chain
        // stops.
        ConfigItem item = (ConfigItem) tasks.remove(0);
        AdParams.Builder builder = new AdParams.Builder(item.name);
        builder.setWxAppid(AdConfigHolder.defaultInstance.wxAppId);
        if (kind == 0) {
            AdParams params = builder.build();
            // The adapter keeps the position id and its ad object, and reports loads to the batch
            // under item.name.
            RewardVideoAdAdapter adapter = new RewardAdWrapper((RewardBatch) batch, item.name);
            adapter.codeId = params.getPositionId();
            UnifiedVivoRewardVideoAd ad = adapter.ad = new UnifiedVivoRewardVideoAd(activity, params, adapter);
            ad.loadAd();
        } else {
            // Native-express ads use video policy 1 and the safe screen width in dp.
            builder.setVideoPolicy(1);
            builder.setNativeExpressWidth(ScreenUtils.getSafeScreenWidthDp(activity));
            AdParams params = builder.build();
            AdItem adapter = new NativeLoadListener((AdContext) batch);
            adapter.codeId = params.getPositionId();
            new UnifiedVivoNativeExpressAd(activity, params, adapter).loadAd();
        }
        // Requeueing happens after the load call, so a failed load still leaves the rest of the
        // list to run.
        if (!tasks.isEmpty()) {
            AdTaskQueue queue = LoadQueueHolder.shared;
            queue.enqueue(this);
            ((android.os.Handler) queue.handler).post(this);
        }
    }
}
