package com.vivo.sdkplugin.monitor;

public interface MonitorCallback {

    /**
     * One tick of the monitor named monitorTag.
     */
    void onMonitorEvent(String monitorTag);
}
