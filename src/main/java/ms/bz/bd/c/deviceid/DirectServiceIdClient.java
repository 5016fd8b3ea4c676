/*
 * fetch blocks on the connected latch while the connection callback wraps the binder in a
 * ProxyBinderReader, stores it in binderProxy and counts the latch down. fetch then reads the id
 * through that reader and unbinds. The two sides share binderProxy and the latch, and the latch
 * orders the write before the read.
 */
package ms.bz.bd.c.deviceid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Fetches the device id from a service bound by package and class name. The id is read once
 * the connection arrives, waiting at most five seconds for it.
 */
public class DirectServiceIdClient {
    /**
     * Written on the connection callback's thread and read in fetch; countDown before await
     * returning gives the needed visibility, and on timeout it may still be null.
     */
    public ProxyBinderReader binderProxy;
    /**
     * Has a count of one and is never reset, so after the first connection a later fetch on the
     * same instance passes await at once.
     */
    public final CountDownLatch connected = new CountDownLatch(1);
    public final Context context;

    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binderProxy = new ProxyBinderReader(service);
            connected.countDown();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    public DirectServiceIdClient(Context context) {
        this.context = context;
    }

    public void fetch(DeviceIdLoader.Callback callback) {
        Intent intent = new Intent();
        intent.setClassName((String) StringResolver.resolve(0x1000001, 0, 0l, "", new byte[0]), (String) StringResolver.resolve(0x1000001, 0, 0l, "", new byte[0]));
        boolean bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        if (!bound) {
            return;
        }

        try {
            // The boolean from await is ignored; a timeout shows up as binderProxy still being
            // null, which skips the callback.
            connected.await(5, TimeUnit.SECONDS);
            if (binderProxy != null) {
                String deviceId = binderProxy.read();
                if (callback != null) {
                    callback.onResult(deviceId);
                }
            }
        } catch (Throwable ignore) {
        } finally {
            // Runs on every path after a successful bind, so the connection is released even when
            // reading fails or times out.
            context.unbindService(connection);
        }
    }
}
