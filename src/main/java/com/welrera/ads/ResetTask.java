/*
 * Runnable that sets three fields of the target back to zero, minus one and false when it runs.
 */
package com.welrera.ads;

import com.bytedance.adsdk.u.u.u.dr;

public class ResetTask implements Runnable {
    public final dr target;
    public ResetTask(dr target) {
        this.target = target;
    }
    @Override
    public void run() {
        target.ԫ = 0;
        target.Ԫ = -1;
        target.ޅ = false;
    }
}
