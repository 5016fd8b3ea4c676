/*
 * Puts one value taken from the given model object into a map under key.
 */
package com.welrera.ads;

import com.vivo.ad.model.b;

import java.util.HashMap;

public final class ParamsHelper {

    public static void put(b param, HashMap map, String key) {
        map.put(key, param.o0().h());
    }

}
