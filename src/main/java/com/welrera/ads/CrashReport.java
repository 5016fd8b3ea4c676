/*
 * Builds the JSON header attached to crash records. create fills in package, version and device
 * fields from the context and Build. The setters then add the app key params, the app id and the
 * channel. Every write goes through put, which swallows JSONException, so a rejected value just
 * leaves its key unset.
 */
package com.welrera.ads;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Header of a crash record: the app's identity and the device it runs on.
 */
public final class CrashReport {
    public final JSONObject header = new JSONObject();

    public static CrashReport create(Context context) {
        CrashReport report = new CrashReport();
        report.put("package", context.getPackageName());
        try {
            // If the package lookup fails, the version fields are left out and the rest of the
            // header is still built.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            report.put("version_name", info.versionName);
            report.put("version_code", info.versionCode);
        } catch (Exception ignored) { }
        report.put("os", "Android");
        report.put("os_version", Build.VERSION.RELEASE);
        report.put("device_model", Build.MODEL);
        return report;
    }

    /**
     * Each entry becomes a top-level header key, so a param named like an existing field, such as
     * package, overwrites it. A null map leaves the header as it is.
     */
    public void setAppKey(Map<String, Object> params) {
        if (params == null) {
            return;
        }
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    public void setAppId(String appId) {
        // CrashLogUtils.fillUniqueKey reads this aid key back through optString.
        put("aid", appId);
    }

    public void setChannel(String channel) {
        put("channel", channel);
    }

    private void put(String key, Object value) {
        try {
            // JSONObject.put throws for a null key or a NaN or infinite number, and that entry is
            // skipped. A null value removes the key.
            header.put(key, value);
        } catch (JSONException ignored) { }
    }
}
