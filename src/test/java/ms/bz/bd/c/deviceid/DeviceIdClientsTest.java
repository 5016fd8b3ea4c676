package ms.bz.bd.c.deviceid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdClientsTest {
    /** A vendor or service name as the code resolves it. */
    public static final String NAME = (String) StringResolver.resolve(0x1000001, 0, 0l, "", new byte[0]);

    /** Answers like a vendor id service: transaction 1 under its interface token gives the id. */
    public static final class IdService extends Binder {
        final String id;

        public IdService(String id) {
            attachInterface(null, "vendor.id.IIdService");
            this.id = id;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface("vendor.id.IIdService");
            reply.writeNoException();
            reply.writeString(id);
            return true;
        }
    }

    /** A vendor id provider over its own table: _id first, then the id column. */
    public static final class IdProvider extends ContentProvider {
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE ids (_id INTEGER PRIMARY KEY, \"" + NAME + "\" TEXT)");
            db.execSQL("INSERT INTO ids (\"" + NAME + "\") VALUES (?)", new Object[]{"cursor-id-3"});
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return db.query("ids", projection, selection, args, null, null, order);
        }

        @Override
        public void shutdown() {
            db.close();
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> results = Collections.synchronizedList(new ArrayList<String>());

    private void idleUntil(int count, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds && results.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void loaderReadsTheIdOfTheActionBoundServiceOnItsWorker() throws Exception {
        ShadowBuild.setManufacturer(NAME);
        Intent intent = new Intent().setAction(NAME).setComponent(new ComponentName(NAME, NAME));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), new IdService("action-id-1"));

        new DeviceIdLoader(results::add).load(app);
        idleUntil(2, 500);

        // The loader's own pass read nothing; its worker then reports the service's id.
        assertEquals(2, results.size());
        assertNull(results.get(0));
        assertEquals("action-id-1", results.get(1));
    }

    @Test
    public void loaderReportsNullWhenNoVendorServiceAnswers() throws Exception {
        new DeviceIdLoader(results::add).load(app);
        assertEquals(Collections.singletonList((String) null), results);

        results.clear();
        ShadowBuild.setManufacturer(NAME);
        shadowOf(app).declareActionUnbindable(NAME);
        new DeviceIdLoader(results::add).load(app);
        idleUntil(2, 50);
        assertEquals(Collections.singletonList((String) null), results);
    }

    @Test
    public void intentBoundServiceIsReadBelowApi33Only() throws Exception {
        Intent intent = new Intent(NAME).setPackage(NAME);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(NAME, NAME), new IdService("intent-id-2"));

        new IntentServiceIdClient(app).fetch(results::add);
        assertTrue(results.isEmpty());

        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        try {
            Thread worker = new Thread(() -> new IntentServiceIdClient(app).fetch(results::add));
            worker.start();
            idleUntil(1, 500);
            worker.join(5000);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals(Collections.singletonList("intent-id-2"), results);
    }

    @Test
    public void directClientWaitsForTheConnectionOnItsWorker() throws Exception {
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(NAME, NAME), new IdService("direct-id-4"));
        Thread worker = new Thread(() -> new DirectServiceIdClient(app).fetch(results::add));
        worker.start();
        idleUntil(1, 500);
        worker.join(5000);
        assertEquals(Collections.singletonList("direct-id-4"), results);
    }

    @Test
    public void actionClientGivesUpOnAServiceThatNeverConnects() throws Exception {
        Intent intent = new Intent().setAction(NAME).setComponent(new ComponentName(NAME, NAME));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), new IdService("action-id-5"));
        // The main looper, which would deliver the connection, is not run
        Thread worker = new Thread(() -> new ActionServiceIdClient(app).fetch(results::add));
        worker.setDaemon(true);
        worker.start();
        worker.join(15000);
        assertFalse(worker.isAlive());
        assertTrue(results.isEmpty());
    }

    @Test
    public void cursorReaderReadsTheProvidersIdColumn() {
        IdProvider provider = Robolectric.setupContentProvider(IdProvider.class, "vendor.id.provider");
        Cursor cursor = app.getContentResolver().query(Uri.parse("content://vendor.id.provider/ids"), null, null, null, null);
        assertEquals("cursor-id-3", new CursorReader(app).readFirstString(cursor));
        cursor.close();
        Cursor idFirst = app.getContentResolver().query(Uri.parse("content://vendor.id.provider/ids"), new String[]{"\"" + NAME + "\""}, null, null, null);
        assertEquals("cursor-id-3", new CursorReader(app).readFirstString(idFirst));
        idFirst.close();
        assertNull(new CursorReader(app).readFirstString(cursor));
        provider.shutdown();
        // The vendor's own provider is not on this host, so the context reader finds none.
        assertNull(new ContextIdReader(app).read());
    }
}
