/*
 * Reloads content on the main looper at a fixed interval. Each 1001 message calls the loader with
 * target and owner. Afterwards it reschedules itself after intervalMs while running is true, or
 * clears pending 1001 messages once running is false. The cycle begins once a 1001 message reaches
 * handler.
 */
package com.welrera.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class RepeatingTimer implements WeakHandler.MessageListener {

    public boolean running;
    public int intervalMs;
    public ResourceLoader loader;
    /**
     * Runs on the main looper, so loader.load runs on the UI thread.
     */
    public Handler handler = new WeakHandler(Looper.getMainLooper(), this);
    public RenderTarget target;
    public TemplateWidget owner;

    public RepeatingTimer(Context context, RenderTarget target, TemplateWidget owner) {
        this.target = target;
        this.owner = owner;
    }

    @Override
    public void onMessage(Message msg) {
        // Messages with any other code are ignored.
        if (msg.what == 1001) {
            if (loader != null) {
                loader.load(target, owner, owner);
            }
            // running is read after the load, so clearing it lets the current tick finish and
            // stops the next one.
            if (running)
                handler.sendEmptyMessageDelayed(1001, intervalMs);
            else
                handler.removeMessages(1001);
        }
    }


}
