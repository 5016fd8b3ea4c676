package com.welrera.ads;

import android.content.Context;

public final class LoadSucceededTask implements Runnable {
    public final int kind;
    public final Object target;
    public final String value;

    // kind 0: opens the app an install receiver saw installed
    public LoadSucceededTask(Context context, String packageName) {
        this.kind = 0;
        this.target = context;
        this.value = packageName;
    }

    // ImageDownloadTask mode 2 result (kind 1): delivers the fetched text to its StringCallback
    public LoadSucceededTask(ImageDownloadTask task, String result) {
        this.kind = 1;
        this.target = task;
        this.value = result;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                StringCallback callback = (StringCallback) ((ImageDownloadTask) target).fourthArg;
                if (callback != null) {
                    callback.onResult(value);
                }
                break;
            default:
                AppUtils.launchApp((Context) target, value);
        }
    }
}
