// Stand-in for the union (account) SDK's JSON helpers: missing keys give null / false.
package com.vivo.unionsdk.utils;

import org.json.JSONObject;

public class JsonParser {

    public static JSONObject getJSONObject(JSONObject json, String key) {
        return json == null ? null : json.optJSONObject(key);
    }

    public static boolean getBoolean(JSONObject json, String key) {
        return json != null && json.optBoolean(key);
    }
}
