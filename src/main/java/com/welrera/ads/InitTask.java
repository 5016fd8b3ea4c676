package com.welrera.ads;

import android.content.Context;

/**
 * kind 0 (VivoInitializer, splash id): runs on its own thread and hands the bridged-SDK init to
 * the main thread (TimeoutRunnable kind 13); kind 1 (AdConfig, Context): flushes queued events.
 */
public final class InitTask implements Runnable {
    public final int kind;
    public final Object context;
    public final Object arg;

    public InitTask(VivoInitializer initializer, String splashId) {
        this.kind = 0;
        this.context = initializer;
        this.arg = splashId;
    }

    public InitTask(AdConfig config, Context context) {
        this.kind = 1;
        this.context = config;
        this.arg = context;
    }

    // ImageDownloadTask mode 3 result (kind 2): hands the fetched text to its DownloadCallback
    public InitTask(ImageDownloadTask task, String result) {
        this.kind = 2;
        this.context = task;
        this.arg = result;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((VivoInitializer) context).manager.mHandler.post(new TimeoutRunnable(this));
                break;
            case 2:
                ((DownloadCallback) ((ImageDownloadTask) context).fourthArg).onResult((String) arg);
                break;
            default:
                AdConfig.flushEvents((AdConfig) context, (Context) arg);
                break;
        }
    }
}
