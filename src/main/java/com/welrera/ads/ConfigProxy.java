/*
 * Passes a section and key through calls on a and returns its string result.
 */
package com.welrera.ads;

import com.qq.e.comm.plugin.d0.a;

public final class ConfigProxy {
    public static String query(String section, String key) {
        return a.d().f().b(section, key);
    }
}
