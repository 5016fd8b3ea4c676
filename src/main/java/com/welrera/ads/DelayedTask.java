package com.welrera.ads;

import android.os.Handler;

public abstract class DelayedTask implements Runnable {
    public Handler handler;
    public final long period;
    public final long delay;

    public DelayedTask(Handler handler, long delay, long period) {
        this.handler = handler;
        this.delay = delay;
        this.period = period;
    }
}
