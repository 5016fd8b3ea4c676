/*
 * Tests AdvertisingIdFetcher against a fake advertising id service that Robolectric hands to
 * bindService for the advertising id intent. Each fetch runs on a worker thread while the main
 * looper is idled, because the bind's callback is delivered there. The tests check the id, that
 * the connection is unbound afterwards, that a main-thread call gives null, that limited tracking
 * hides the id, and that a missing store package or a refused bind gives null.
 */
package app.adid.commonsdk.statistics.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingIdFetcherTest {
    /**
     * The token the fetcher must write; enforceInterface in onTransact throws a SecurityException
     * for any other.
     */
    private static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    /** Answers like the advertising id service: 1 gives the id, 2 the limit-tracking flag. */
    static final class AdIdService extends Binder {
        final String id;
        final boolean limited;

        AdIdService(String id, boolean limited) {
            this.id = id;
            this.limited = limited;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            data.enforceInterface(DESCRIPTOR);
            reply.writeNoException();
            if (code == 1) {
                reply.writeString(id);
            } else {
                // Any code other than 1 reads one int argument and answers the limit flag as 1 or
                // 0.
                data.readInt();
                reply.writeInt(limited ? 1 : 0);
            }
            return true;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @Before
    public void installStore() {
        // The tests expect null when this store package is absent, so each test starts with it
        // installed.
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(store);
    }

    private void answer(boolean limited) {
        // Only a bind with this exact action and package is answered with the fake service.
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("com.google.android.gms", "AdIdService"), new AdIdService("ad-id-7", limited));
    }

    /**
     * Polls the future, idling the main looper between checks so a worker waiting on the bind's
     * connection can go on.
     */
    private String onWorker(Callable<String> call) throws Exception {
        Future<String> result = worker.submit(call);
        while (!result.isDone()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return result.get();
    }

    @Test
    public void fetchesTheIdFromTheBoundServiceOffTheMainThread() throws Exception {
        answer(false);
        assertEquals("ad-id-7", onWorker(() -> AdvertisingIdFetcher.getAdvertisingId(app)));
        // The fetcher unbinds its connection once the id is read.
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
        // The main thread never blocks on the binder.
        assertNull(AdvertisingIdFetcher.getAdvertisingId(app));
    }

    @Test
    public void limitedTrackingHidesTheId() throws Exception {
        answer(true);
        assertNull(onWorker(() -> AdvertisingIdFetcher.getAdvertisingId(app)));
        // The unrestricted call gives an empty string, not null, when tracking is limited.
        assertEquals("", onWorker(() -> AdvertisingIdFetcher.getAdvertisingIdUnrestricted(app)));
    }

    @Test
    public void noStoreOrNoServiceGivesNull() throws Exception {
        answer(false);
        shadowOf(app.getPackageManager()).removePackage("com.android.vending");
        assertNull(onWorker(() -> AdvertisingIdFetcher.getAdvertisingIdUnrestricted(app)));
        installStore();
        // Second case: the store is back but the bind itself is refused.
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        assertNull(onWorker(() -> AdvertisingIdFetcher.getAdvertisingIdUnrestricted(app)));
    }
}
