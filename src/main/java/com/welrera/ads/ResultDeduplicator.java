/*
 * Wraps a callback so each distinct result code reaches it at most once.
 */
package com.welrera.ads;

import com.android.gs.mad.AdCallback;

import java.util.HashSet;

/**
 * Passes each result code to the wrapped callback once.
 */
public final class ResultDeduplicator extends AdCallback {
    public final AdCallback callback;
    private final HashSet<Integer> passed = new HashSet<>();

    public ResultDeduplicator(AdCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void result(int code, String msg) {
        // Only the check-and-record is locked; the forward runs outside it, so a slow callback
        // doesn't hold up other codes.
        synchronized (passed) {
            if (!passed.add(code)) {
                return;
            }
        }
        callback.result(code, msg);
    }
}
