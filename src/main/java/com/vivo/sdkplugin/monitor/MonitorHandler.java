/*
 * Runs a callback repeatedly on a given Looper. startMonitor schedules message 1 after intervalMs,
 * and each delivery invokes the callback once and schedules the next one, until maxCount runs have
 * happened or stopMonitor removes the pending message.
 */
package com.vivo.sdkplugin.monitor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vivo.unionsdk.utils.LOG;

public class MonitorHandler extends Handler {

    private final MonitorCallback callback;
    private final long intervalMs;
    private final int maxCount;
    private final String taskName;

    private int executedCount = 0;

    public MonitorHandler(Looper looper, String task, long interval, int max, MonitorCallback callback) {
        super(looper);
        this.taskName = task;
        this.intervalMs = interval;
        this.maxCount = max;
        this.callback = callback;
    }

    private void executeMonitor() {
        LOG.d("MonitorHandler", "[MONITOR_FLOAT]executeMonitor" + ":current=" + executedCount +
                ", max = " + maxCount + ", taskName = " + taskName + ", time = " + intervalMs);
        // a max count below 1 means no limit
        if (maxCount >= 1 && maxCount <= executedCount) {
            return;
        }
        executedCount++;
        if (callback != null) {
            callback.onMonitorEvent(taskName);
        }
        sendMessageDelayed(createMessage(), intervalMs);
    }

    private Message createMessage() {
        Message message = new Message();
        message.what = 1;
        return message;
    }

    public void startMonitor() {
        // Clearing first stops a second start from running two chains side by side.
        if (hasMessages(1)) {
            removeMessages(1);
        }
        sendMessageDelayed(createMessage(), intervalMs);
    }

    public void stopMonitor() {
        removeMessages(1);
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        if (msg.what == 1) {
            executeMonitor();
        }
    }
}
