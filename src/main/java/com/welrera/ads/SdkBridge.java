package com.welrera.ads;

import com.qq.e.comm.plugin.d0.a;

public final class SdkBridge {
    public static int getConfigInt(String group, String key, int defaultValue) {
        return a.d().f().a(group, key, defaultValue);
    }
}
