package ms.bz.bd.c.deviceid;

import android.content.Context;

// The worker-thread form of ContextIdReader: hands what it reads to the callback.
public class ContextIdFetcher {
    public final Context context;

    public ContextIdFetcher(Context context) {
        this.context = context;
    }

    public void fetch(DeviceIdLoader.Callback callback) {
        String deviceId = new ContextIdReader(context).read();
        if (callback != null) {
            callback.onResult(deviceId);
        }
    }
}
