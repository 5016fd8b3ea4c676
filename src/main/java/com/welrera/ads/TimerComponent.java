package com.welrera.ads;

import android.content.Context;

import org.json.JSONObject;

/**
 * The timer module: once started, every "interval" ms (1000 by default) it sends its owner's
 * host a render request of its kind, with its parameters and "type", through a RepeatingTimer.
 */
public class TimerComponent extends AdModule {

    public RepeatingTimer timer;

    public TimerComponent(Context context) {
        super(context);
    }

    @Override
    public boolean execute(Object... extra) {
        if (timer != null) {
            return false;
        }
        RenderTarget target = new RenderTarget();
        target.kind = adType;
        target.widget = owner;
        target.params = params == null ? new JSONObject() : new JSONObject(params);
        try {
            target.params.put("type", adType);
        } catch (Exception e) {
            return false;
        }
        timer = new RepeatingTimer(context, target, owner);
        timer.loader = owner.callback;
        timer.intervalMs = IntParser.parseOrDefault(params == null ? null : params.get("interval"), 1000);
        timer.running = true;
        timer.handler.sendEmptyMessageDelayed(1001, timer.intervalMs);
        return true;
    }
}
