package com.welrera.ads;

/**
 * App config.
 */
public class AppConfig {

    // role: crash config (AppGlobals.config, read by the crash capture and StartupTask)
    public final String appId;

    public AppConfig(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
