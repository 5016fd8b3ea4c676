package com.welrera.ads;

import android.app.Application;

import com.vivo.adloadsdk.datareporter.DataReporter;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.HashMap;

public class EventReporter implements VInitCallback {

    // The ad plug-in's init and download events go out through the plug-in library's reporter,
    // which the SDK init hands to LightApp.

    private static final EventReporter INSTANCE = new EventReporter();

    private EventReporter() {
        this.callback = null;
    }

    /**
     * Events held back until the ad SDK is initialized, by name.
     */
    public HashMap<String, HashMap<String, String>> pendingEvents = new HashMap<>();

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    /**
     * The ad SDK's init result: code 1 on success, otherwise the failure code and message.
     */
    public void report(Application application, String msg, long startTime, int code, boolean initialized) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "init");
        params.put("pkg", application == null ? "" : application.getPackageName());
        params.put("code", String.valueOf(code));
        params.put("msg", String.valueOf(msg));
        params.put("cost", String.valueOf(System.currentTimeMillis() - startTime));
        params.put("initialized", String.valueOf(initialized));
        DataReporter.report(params);
    }

    /**
     * A plug-in download's result: status 1 on success, 0 with the error message on failure.
     */
    public void report(String version, String packageName, String type, int status, String msg, String versionName, boolean fileExisted) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "download");
        params.put("pluginVersion", version);
        params.put("packageName", String.valueOf(packageName));
        params.put("pluginType", type);
        params.put("status", String.valueOf(status));
        params.put("msg", String.valueOf(msg));
        params.put("versionName", String.valueOf(versionName));
        params.put("fileExisted", String.valueOf(fileExisted));
        DataReporter.report(params);
    }

    // ad SDK init callback of AdLoader.initSdk: marks the SDK initialized and calls back
    public final VInitCallback callback;

    public EventReporter(VInitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void suceess() {
        AdLoader.initialized = true;
        if (callback != null) {
            callback.suceess();
        }
    }

    @Override
    public void failed(VivoAdError error) {
        if (callback != null) {
            callback.failed(error);
        }
    }
}
