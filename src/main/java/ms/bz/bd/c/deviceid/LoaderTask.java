/*
 * Runs the task that DeviceIdLoader starts, compares getManufacturer with resolved names in order,
 * and hands work to one of three clients. Each client calls owner.callback itself when it reads an
 * id. Several branches do nothing, so for those devices only the null from load reaches the
 * callback. Any Throwable is swallowed, so a failure inside a client ends the task silently.
 */
package ms.bz.bd.c.deviceid;

import android.content.Context;

// Runs the service-based device id lookups for the current manufacturer.
class LoaderTask implements Runnable {
    public final DeviceIdLoader owner;
    public final Context context;

    public LoaderTask(DeviceIdLoader owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            // Comparisons are tried in order and the first match wins; these three clients all
            // block this thread for up to five seconds while waiting for a binder.
            if (((String) StringResolver.resolve(0x1000001, 0, 0l, "", new byte[0])).equals(DeviceIdLoader.getManufacturer(owner))) {
                new ActionServiceIdClient(context).fetch(owner.callback);
            } else if (((String) StringResolver.resolve(0x1000001, 0, 0l, "", new byte[0])).equals(DeviceIdLoader.getManufacturer(owner))) {
                new IntentServiceIdClient(context).fetch(owner.callback);
            } else if (((String) StringResolver.resolve(0x1000001, 0, 0l, "", new byte[0])).equals(DeviceIdLoader.getManufacturer(owner))) {
                // This branch and the next use the same ContextIdFetcher client, passing it
                // owner.callback.
                new ContextIdFetcher(context).fetch(owner.callback);
            } else if (((String) StringResolver.resolve(0x1000001, 0, 0l, "", new byte[0])).equals(DeviceIdLoader.getManufacturer(owner))) {
                new ContextIdFetcher(context).fetch(owner.callback);
            } else if (((String) StringResolver.resolve(0x1000001, 0, 0l, "", new byte[0])).equals(DeviceIdLoader.getManufacturer(owner))
                    || ((String) StringResolver.resolve(0x1000001, 0, 0l, "", new byte[0])).equals(DeviceIdLoader.getManufacturer(owner))
                    || owner.hasMatchingValue()
                    || ((String) StringResolver.resolve(0x1000001, 0, 0l, "", new byte[0])).equals(DeviceIdLoader.getManufacturer(owner))) {
                // Nothing to fetch here.
            } else if (owner.hasOtherValue()) {
                // Nothing to fetch here.
            } else if (((String) StringResolver.resolve(0x1000001, 0, 0l, "", new byte[0])).equals(DeviceIdLoader.getManufacturer(owner))) {
                // Nothing to fetch here.
            } else {
                // Fetch device id with alternative service.
                DirectServiceIdClient client = null;
                // Only two manufacturers reach DirectServiceIdClient; any other manufacturer that
                // falls through returns without a callback.
                if (((String) StringResolver.resolve(0x1000001, 0, 0l, "", new byte[0])).equals(DeviceIdLoader.getManufacturer(owner))) {
                    client = new DirectServiceIdClient(context);
                } else if (((String) StringResolver.resolve(0x1000001, 0, 0l, "", new byte[0])).equals(DeviceIdLoader.getManufacturer(owner))) {
                    client = new DirectServiceIdClient(context);
                } else {
                    return;
                }
                // Blocks this thread for up to five seconds waiting for the service connection.
                client.fetch(owner.callback);
            }
        } catch (Throwable ignore) {
        }
    }
}
