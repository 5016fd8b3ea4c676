package com.welrera.ads;

import android.os.Handler;

/**
 * Repeats every period on its handler: checks the network again, so the state that StartupTask
 * found at start stays current.
 */
public final class ReportTimer extends DelayedTask {

    public ReportTimer(Handler handler, long delay, long period) {
        super(handler, delay, period);
    }

    @Override
    public void run() {
        if (AppGlobals.context != null) {
            new NetworkChecker(AppGlobals.context).check();
        }
        if (period > 0L) {
            handler.postDelayed(this, period);
        }
    }
}
