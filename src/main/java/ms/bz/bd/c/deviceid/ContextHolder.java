package ms.bz.bd.c.deviceid;

import android.content.Context;

// Holds the application context for the suppliers.
public final class ContextHolder {
    public static final ContextHolder instance = new ContextHolder();

    public Context context;
}
