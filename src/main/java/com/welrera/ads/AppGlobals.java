package com.welrera.ads;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide state read by the crash capture: the app context, its config, the app's
 * identity params and the crash settings (filter and callbacks).
 */
public final class AppGlobals {
    public static Context context;
    public static AppConfig config;
    public static final AppInfo appInfo = new AppInfo();
    public static final CrashSettings crash = new CrashSettings();

    public static AppConfig getConfig() {
        return config;
    }

    public static final class AppInfo {
        public final Map<String, Object> params = new HashMap<>();

        public Map<String, Object> getParams() {
            return params;
        }
    }

    public static final class CrashSettings {
        public volatile CrashFilter crashFilter;
        public final List<CrashCallback> crashCallbacks = new CopyOnWriteArrayList<>();
    }
}
