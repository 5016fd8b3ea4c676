/*
 * Wraps a JSONObject whose put swallows any exception, so a failed put is silently skipped;
 * setHeader stores a report's header under "header" and returns this for chaining.
 */
package com.welrera.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public class JsonBuilder {
    public JSONObject json;

    public JsonBuilder() {
        json = new JSONObject();
    }

    public JsonBuilder(JSONObject json) {
        this.json = json;
    }

    public JsonBuilder setHeader(CrashReport report) {
        put("header", report.header);

        return this;
    }

    public void put(@NonNull String key, @Nullable Object object) {
        try {
            json.put(key, object);
        } catch (Exception e) {
        }

    }


}
