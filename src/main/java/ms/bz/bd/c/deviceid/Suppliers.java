package ms.bz.bd.c.deviceid;

public final class Suppliers {

    // A value handed out on request; the flag, timeout, path and context are the request's own.
    public abstract static class ValueSupplier {
        public abstract Object get(int flag, long timeout, String path, Object ctx) throws Throwable;
    }
}
