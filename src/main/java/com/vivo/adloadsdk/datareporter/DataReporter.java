/*
 * Turns a plugin-load event into a string map and passes it, under event id 243, to whichever
 * receiver setReceiver last stored. If no receiver is set, report builds the map and then drops
 * it.
 */
package com.vivo.adloadsdk.datareporter;

import com.vivo.adloadsdk.loader.PluginDexInfo;

import java.util.HashMap;

/**
 * Turns the library's load events into parameter maps for the host's receiver.
 */
public class DataReporter {

    /**
     * The event id of the plug-in library's reports.
     */
    public static final String EVENT_PLUGIN = "243";

    /**
     * Volatile, so a receiver stored on one thread is seen by report calls on any other thread.
     */
    private static volatile b receiver;

    public static void setReceiver(b receiver) {
        DataReporter.receiver = receiver;
    }

    /**
     * String.valueOf turns a null name or loader into "null". pluginVersion and error are added
     * only when info or error is present, and the error is recorded through its toString.
     */
    public static void report(PluginDexInfo info, String name, int status, long costMs, String loader, Throwable error) {
        HashMap<String, String> params = new HashMap<>();
        if (info != null) {
            params.put("pluginVersion", String.valueOf(info.getVersion()));
        }
        params.put("name", String.valueOf(name));
        params.put("status", String.valueOf(status));
        params.put("cost", String.valueOf(costMs));
        params.put("loader", String.valueOf(loader));
        if (error != null) {
            params.put("error", String.valueOf(error));
        }
        report(params);
    }

    public static void report(HashMap<String, String> params) {
        // Read into a local once, so the null check and the call use the same receiver even if
        // setReceiver runs in between.
        b current = receiver;
        if (current != null) {
            current.a(EVENT_PLUGIN, params);
        }
    }
}
