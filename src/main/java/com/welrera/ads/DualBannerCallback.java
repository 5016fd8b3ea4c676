package com.welrera.ads;

import com.android.gs.mad.AdCallback;

/**
 * Two banner loads race for one slot: a failure is passed on only when both have failed,
 * every other result once.
 */
public final class DualBannerCallback extends AdCallback {
    public final AdSlotHolder holder;
    private int failures = 0;
    private final ResultDeduplicator once;

    public DualBannerCallback(AdSlotHolder holder) {
        this.holder = holder;
        this.once = new ResultDeduplicator(holder);
    }

    @Override
    public final void result(int code, String msg) {
        if (code == 3) {
            synchronized (this) {
                failures++;
                if (failures < 2) {
                    return;
                }
            }
        }
        once.result(code, msg);
    }
}
