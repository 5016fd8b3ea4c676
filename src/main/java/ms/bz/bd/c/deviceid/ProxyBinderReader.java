package ms.bz.bd.c.deviceid;

import android.os.IBinder;

// The reader kept by DirectServiceIdClient's connection.
public class ProxyBinderReader extends ServiceBinderReader {
    public ProxyBinderReader(IBinder remote) {
        super(remote);
    }
}
