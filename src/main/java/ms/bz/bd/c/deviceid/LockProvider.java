/*
 * Shares one static monitor object for callers that synchronize on the same lock.
 */
package ms.bz.bd.c.deviceid;

public final class LockProvider {
    private static final Object LOCK = new Object();

    public static Object lock() {
        return LOCK;
    }
}
