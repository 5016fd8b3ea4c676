package com.welrera.ads;

/** Log tag of the house ad views. */
public final class SdkLog {
    public static String TAG = StringCrypt.xorDecode(new byte[]{}, new byte[]{});
}
