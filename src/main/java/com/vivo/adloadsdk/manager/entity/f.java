package com.vivo.adloadsdk.manager.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A plug-in offered by the update server: parsed from its answer, and saved again as the ready
 * plug-in once its download is checked.
 */
public class f {

    /**
     * Version code, also the plug-in's id among the loaded ones; a plug-in is newer when this is
     * higher.
     */
    public int a_4;

    /**
     * Plug-in package name.
     */
    public String b_3;

    /**
     * Plug-in type.
     */
    public int c;

    /**
     * MD5 of the APK, hex.
     */
    public String d;

    /**
     * Version name.
     */
    public String g;

    /**
     * Local path of the APK.
     */
    public String j;

    /**
     * Download url.
     */
    public String l;

    private long queryTime;

    public f() {
    }

    public f(String json) {
        f(json);
    }

    /**
     * Fills the fields from the server's JSON; a malformed answer leaves them unset.
     */
    public void f(String json) {
        queryTime = System.currentTimeMillis();
        try {
            JSONObject obj = new JSONObject(json);
            a_4 = obj.optInt("version");
            b_3 = obj.optString("packageName");
            c = obj.optInt("type");
            d = obj.optString("md5");
            g = obj.optString("versionName");
            l = obj.optString("url");
            j = obj.optString("path", null);
        } catch (JSONException e) {
            // not a plug-in answer
        }
    }

    /**
     * The time the answer was parsed.
     */
    public long g() {
        return queryTime;
    }

    public String toJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("version", a_4).put("packageName", b_3).put("type", c).put("md5", d)
                    .put("versionName", g).put("url", l).put("path", j);
        } catch (JSONException e) {
            // values are plain
        }
        return obj.toString();
    }
}
