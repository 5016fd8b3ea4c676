package com.welrera.ads;

import android.content.Context;

import java.nio.charset.StandardCharsets;

public class SdkHelper {

    /** Hands back the stored bytes as they stand; the key is not applied. */
    public static String xorDecode(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }

    /** Hands back the stored bytes as they stand; the key is not applied. */
    public static String decode(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }

    // role: DeviceInfo2 (device)
    /** When the app was first installed, or 0 when the package manager can't tell. */
    public static long getFirstInstallTime(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (Exception e) {
            return 0;
        }
    }
}
