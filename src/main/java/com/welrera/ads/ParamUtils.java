/*
 * Puts a string taken from the data object into the map under the given key, replacing any earlier
 * value for that key.
 */
package com.welrera.ads;

import com.vivo.ad.model.b;

import java.util.HashMap;

public final class ParamUtils {

    public static void putParam(b data, HashMap params, String key) {
        String value = data.g().f();
        params.put(key, value);
    }
}
