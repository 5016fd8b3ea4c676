package com.welrera.ads;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

/**
 * State of the bridged ad SDK (found by reflection under AdSdkBridge.sdkEntryClass).
 */
public final class BridgedSdkState {
    private static final BridgedSdkState instance = new BridgedSdkState();
    // the bridged SDK's classes are present
    public boolean enabled = false;
    // init has been pushed to it and it has settled
    public boolean ready = false;
    public boolean initialized = false;

    public static BridgedSdkState getInstance() {
        return instance;
    }

    public void init(Application application) {
        initialized = true;
        try {
            Class.forName(AdSdkBridge.sdkEntryClass);
            enabled = true;
        } catch (Throwable e) {
            enabled = false;
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new TimeoutRunnable(this), 1000L);
    }
}
