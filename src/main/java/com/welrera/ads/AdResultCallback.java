package com.welrera.ads;

import com.android.gs.mad.AdCallback;

/**
 * Float-icon result: for the float loop (PeriodicAdTask) the loop goes on by itself; the
 * wrapping form passes results on to the callback it wraps.
 */
public final class AdResultCallback extends AdCallback {
    public final Object target;

    public AdResultCallback(PeriodicAdTask task) {
        this.target = task;
    }

    public AdResultCallback(AdResultCallback callback) {
        this.target = callback;
    }

    @Override
    public final void result(int code, String msg) {
        if (target instanceof AdResultCallback) {
            ((AdResultCallback) target).result(code, msg);
        }
    }
}
