package com.welrera.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class RepeatingTimer implements WeakHandler.MessageListener {

    public boolean running;
    public int intervalMs;
    public ResourceLoader task;
    /**
     * Runs on the main looper, so task.load runs on the UI thread.
     */
    public Handler handler = new WeakHandler(Looper.getMainLooper(), this);
    public RenderTarget target;
    public TemplateWidget data;

    public RepeatingTimer(Context context, RenderTarget view, TemplateWidget data) {
        this.target = view;
        this.data = data;
    }

    @Override
    public void onMessage(Message msg) {
        if (msg.what == 1001) {
            if (task != null) {
                task.load(target, data, data);
            }
            // Re-posts itself every intervalMs while running; clearing running stops it at the
            // next tick.
            if (running)
                handler.sendEmptyMessageDelayed(1001, intervalMs);
            else
                handler.removeMessages(1001);
        }
    }


}
