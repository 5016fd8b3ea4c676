/*
 * Pairs a JSON object with an integer code; the empty constructor leaves json null and code zero.
 */
package com.welrera.ads;

import org.json.JSONObject;

public class JsonResult {

    public JSONObject json;
    public int code;

    public JsonResult() { };

    public JsonResult(JSONObject json, int code) {
        this.json = json;
        this.code = code;
    }

}
