package ms.bz.bd.c.deviceid;

import java.nio.charset.StandardCharsets;

public final class StringResolver {

    /** Hands back the stored bytes as they stand; nothing is resolved. */
    public static Object resolve(int op, int flags, long seed, String salt, byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
