// Stand-in for the union (account) SDK's guarded task: a failure in doTask is logged, not thrown.
package com.vivo.unionsdk.utils;

public abstract class SafetyTask implements Runnable {

    public abstract void doTask();

    @Override
    public final void run() {
        try {
            doTask();
        } catch (Throwable e) {
            LOG.e("SafetyTask", String.valueOf(e));
        }
    }
}
