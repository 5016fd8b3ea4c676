package com.welrera.ads;

import com.android.gs.mad.AdCallback;

/**
 * Reward-video result proxy: kind 1 for the reward ad itself, kind 0 for the cached-config step.
 * Both pass results on once; the config is kept for the reports.
 */
public final class AdTarget extends AdCallback {
    public final AdConfig config;
    public final ResultDeduplicator callback;
    public final int kind;

    public AdTarget(AdConfig config, ResultDeduplicator callback, int kind) {
        this.config = config;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void result(int code, String msg) {
        callback.result(code, msg);
    }
}
