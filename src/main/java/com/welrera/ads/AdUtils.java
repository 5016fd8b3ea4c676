package com.welrera.ads;

import android.os.Handler;

import com.android.gs.mad.AdCallback;

import java.nio.charset.StandardCharsets;

public class AdUtils {

    /** Posts a result code to the callback on the handler's thread (same as StringCrypt.postResult). */
    public static void dispatchResult(AdCallback callback, int code, Handler handler) {
        StringCrypt.postResult(callback, code, handler);
    }

    /** Hands back the stored bytes as they stand; the key is not applied. */
    public static String decrypt(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
