package com.welrera.ads;

import java.nio.charset.StandardCharsets;

public class StringCipher {

    /** Hands back the stored bytes as they stand; the key is not applied. */
    public static String decrypt(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
