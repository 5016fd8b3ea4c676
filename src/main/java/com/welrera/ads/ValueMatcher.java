package com.welrera.ads;

import org.json.JSONObject;

/**
 * A named expression function (find, exist, translate, isDigit) applied to evaluated arguments.
 */
public interface ValueMatcher {
    Object evaluate(JSONObject data, Object[] args);
}
