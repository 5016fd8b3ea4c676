package com.welrera.ads;

import java.nio.charset.StandardCharsets;

public class StringDecoder {

    /** Hands back the stored bytes as they stand; the key is not applied. */
    public static String xorDecode(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }

    /** Hands back the stored bytes as they stand; the key is not applied. */
    public static String decode(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
