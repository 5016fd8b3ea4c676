package ms.bz.bd.c.deviceid;

import android.os.IBinder;

// The reader for the service bound by action and package (IntentServiceIdClient).
public class ServiceBinderReaderAlt extends ServiceBinderReader {
    public ServiceBinderReaderAlt(IBinder remote) {
        super(remote);
    }
}
