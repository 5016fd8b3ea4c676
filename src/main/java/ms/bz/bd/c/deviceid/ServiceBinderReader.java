package ms.bz.bd.c.deviceid;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

// Asks a bound id service for its id: transaction 1 under the service's own interface token,
// answered with the usual exception header and the id string.
public class ServiceBinderReader {
    public final IBinder remote;

    public ServiceBinderReader(IBinder remote) {
        this.remote = remote;
    }

    public String read() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(remote.getInterfaceDescriptor());
            remote.transact(1, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
