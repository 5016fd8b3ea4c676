/*
 * Binds a vendor service by action and component, reads a device id from its binder with
 * ServiceBinderReader and passes the id to the callback. The connection callback hands the binder
 * to fetch through binderQueue, and fetch blocks in poll while it waits. fetch therefore has to
 * run on a thread other than the one that delivers onServiceConnected, which by default is the
 * main thread.
 */
package ms.bz.bd.c.deviceid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Fetches the device id from a service bound by action and component name.
 */
public class ActionServiceIdClient {
    /**
     * Carries the binder from onServiceConnected to the thread blocked in fetch; put is used, so
     * the callback could block only if 1024 binders were already queued.
     */
    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<IBinder>(1024);

    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                binderQueue.put(service);
            } catch (Exception e) {
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    public final Context context;

    public ActionServiceIdClient(Context context) {
        this.context = context;
    }

    public void fetch(DeviceIdLoader.Callback callback) {
        try {
            // A missing package makes getPackageInfo throw; the exception is ignored and binding
            // is attempted anyway.
            context.getPackageManager().getPackageInfo((String) StringResolver.resolve(0x1000001, 0, 0l, "", new byte[0]), 0);
        } catch (Exception ex) {
        }

        Intent intent = new Intent();
        intent.setAction((String) StringResolver.resolve(0x1000001, 0, 0l, "", new byte[0]));
        intent.setComponent(new ComponentName((String) StringResolver.resolve(0x1000001, 0, 0l, "", new byte[0]), (String) StringResolver.resolve(0x1000001, 0, 0l, "", new byte[0])));
        // When bindService returns false, fetch returns at once, without unbinding and without
        // calling the callback.
        boolean bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        if (!bound) {
            return;
        }

        try {
            // Waits at most five seconds; on timeout binder is null and is still handed to the
            // reader, and any exception from reading skips the callback.
            final IBinder binder = binderQueue.poll(5, TimeUnit.SECONDS);
            String deviceId = new ServiceBinderReader(binder).read();
            if (callback != null) {
                callback.onResult(deviceId);
            }
        } catch (Exception e) {
        } finally {
            // Runs on every path after a successful bind, so the connection is released whether or
            // not an id was read.
            context.unbindService(connection);
        }
    }
}
