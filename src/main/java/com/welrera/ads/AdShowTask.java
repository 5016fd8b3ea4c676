/*
 * Runnable that shows a reward video through the given manager. Kind 0 calls the manager's
 * UI-thread display method directly. Any other kind requires isValueUser and a passing type-4
 * quota check against the default config; otherwise it reports code 3 with an empty message to the
 * callback.
 */
package com.welrera.ads;

import android.app.Activity;

import com.android.gs.mad.AdCallback;
import com.android.gs.mad.VivoManager;

public final class AdShowTask implements Runnable {
    public final int kind;
    public final VivoManager manager;
    public final Activity activity;
    public final AdCallback callback;

    /**
     * Every branch stores the same fields, so kind alone chooses the path in run.
     */
    public AdShowTask(VivoManager manager, Activity activity, AdCallback callback, int type) {
        this.kind = type;
        switch (type) {
            case 0:
                this.manager = manager;
                this.activity = activity;
                this.callback = callback;
                break;
            case 1:
                this.manager = manager;
                this.activity = activity;
                this.callback = callback;
                break;
            default:
                this.manager = manager;
                this.activity = activity;
                this.callback = callback;
                break;
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                manager.displayRewardVideoAdOnUiThread(activity, callback);
                break;
            default: {
                if (!manager.isValueUser()) {
                    callback.result(3, "");
                } else {
                    AdConfig config = AdConfigHolder.defaultInstance;
                    // A quota refusal and a failed user check both end in code 3, so the callback
                    // cannot tell the two apart.
                    boolean result = config.checkQuota(config.quotaKey, 4, true);
                    if (result) {
                        manager.displayRewardVideoAd(activity, callback);
                    } else {
                        callback.result(3, "");
                    }
                }
            }
        }
    }
}
