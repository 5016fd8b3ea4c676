package com.vivo.sdkplugin.monitor;

import android.os.Looper;

import java.util.HashMap;

/**
 * The running monitors by tag; each ticks on the main thread through its MonitorHandler.
 */
public class MonitorManager {

    private static final MonitorManager INSTANCE = new MonitorManager();

    private final HashMap<String, MonitorHandler> monitors = new HashMap<>();

    public static MonitorManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the monitor, or restarts the one already running under this tag.
     */
    public synchronized void startMonitor(String tag, long intervalMs, int maxCount, MonitorCallback callback) {
        MonitorHandler handler = monitors.get(tag);
        if (handler == null) {
            handler = new MonitorHandler(Looper.getMainLooper(), tag, intervalMs, maxCount, callback);
            monitors.put(tag, handler);
        }
        handler.startMonitor();
    }

    public synchronized void stopMonitor(String tag) {
        MonitorHandler handler = monitors.remove(tag);
        if (handler != null) {
            handler.stopMonitor();
        }
    }
}
