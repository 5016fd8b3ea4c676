package com.welrera.ads;

import android.os.Handler;

import com.android.gs.mad.AdCallback;

import java.nio.charset.StandardCharsets;

public class StringCrypt {

    /** Posts a result code to the callback on the handler's thread. */
    public static void postResult(final AdCallback callback, final int code, Handler handler) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.result(code, "");
                } catch (Throwable ignored) {
                }
            }
        });
    }

    /** Hands back the stored bytes as they stand; the key is not applied. */
    public static String xorDecode(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
