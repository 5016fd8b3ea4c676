package com.welrera.ads;

import android.content.Context;

public final class LoadSucceededTask implements Runnable {
    public final int kind;
    public final Object target;
    public final String value;

    // role: house ads (kind 0): opens the app an install receiver saw installed
    public LoadSucceededTask(Context context, String packageName) {
        this.kind = 0;
        this.target = context;
        this.value = packageName;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                AppUtils.launchApp((Context) target, value);
        }
    }
}
