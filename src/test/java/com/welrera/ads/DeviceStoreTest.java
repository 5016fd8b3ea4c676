/*
 * Exercises device-side state: how the app is described and its launches counted, which device ID
 * wins, which host URL is used, and how small key-value and count stores persist through files.
 * Several of these classes keep static fields, so @Before zeroes them to simulate a fresh process
 * before every test. Each store is then checked by writing through one instance and reading back
 * through a new one.
 */
package com.welrera.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import ms.bz.bd.c.deviceid.DeviceIdClientsTest;
import ms.bz.bd.c.deviceid.DeviceIdLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class DeviceStoreTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void newProcess() {
        // Launch count, first launch time, first install time and the cached host are static, so
        // they would otherwise carry over between tests in one JVM.
        DeviceInfo.launchCount = 0;
        DeviceInfo.firstLaunchTime = 0;
        DeviceInfo.firstInstallTime = 0;
        HostResolver.cachedHost = "";
    }

    @Test
    public void deviceInfoDescribesTheAppAndCountsLaunchesOncePerProcess() throws Exception {
        // Setting firstInstallTime on the shadow package info lets the test see it copied into
        // DeviceInfo.firstInstallTime by create.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime = 1234L;
        ShadowBuild.setModel("X1");
        DevicePayload info = DevicePayload.create(app);
        assertEquals(app.getPackageName(), info.packageName);
        assertEquals("1.0", info.versionName);
        assertEquals(1, info.versionCode);
        assertEquals("X1", info.model);
        assertEquals(1234L, DeviceInfo.firstInstallTime);
        assertEquals(1, DeviceInfo.launchCount);
        long firstLaunch = DeviceInfo.firstLaunchTime;

        // A second create in the same process leaves launchCount at 1. Only after launchCount is
        // zeroed, as after a restart, does create advance it to 2, and firstLaunchTime keeps the
        // value from the first launch.
        DevicePayload.create(app);
        assertEquals(1, DeviceInfo.launchCount);
        DeviceInfo.launchCount = 0;
        DevicePayload.create(app);
        assertEquals(2, DeviceInfo.launchCount);
        assertEquals(firstLaunch, DeviceInfo.firstLaunchTime);
    }

    @Test
    public void deviceIdIsTheVendorIdElseTheStoredOne() throws Exception {
        DeviceIdStore store = new DeviceIdStore(app);
        // With no stored ID and no vendor service bound, the store answers "0".
        assertEquals("0", store.getDeviceId());
        // commit writes synchronously, so the very next getDeviceId already sees "stored-9".
        app.getSharedPreferences("", 0).edit().putString("device_id", "stored-9").commit();
        assertEquals("stored-9", store.getDeviceId());

        // Matching the manufacturer to the test client's name and binding a service for the
        // matching intent lets DeviceIdLoader reach a fake service that returns "vendor-id-5".
        ShadowBuild.setManufacturer(DeviceIdClientsTest.NAME);
        Intent intent = new Intent().setAction(DeviceIdClientsTest.NAME)
                .setComponent(new ComponentName(DeviceIdClientsTest.NAME, DeviceIdClientsTest.NAME));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(),
                new DeviceIdClientsTest.IdService("vendor-id-5"));
        new DeviceIdLoader(EnforcementConfig.instance.idProvider).load(app);
        // Loading is asynchronous, so the loop idles the main looper and sleeps up to 500 times,
        // about 5 seconds, until the provider holds an identifier.
        for (int i = 0; i < 500 && EnforcementConfig.instance.idProvider.getIdentifier() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Once a vendor ID is known it wins over the stored "stored-9".
        assertEquals("vendor-id-5", store.getDeviceId());
    }

    @Test
    public void hostResolverPrefersTheCachedHost() {
        // With no cached host, getUrl(false) falls back to a URL under the base URL.
        assertTrue(HostResolver.getUrl(false).startsWith(HostResolver.getBaseUrl()));
        HostResolver.cachedHost = "http://localhost:8080/";
        // A cached host is returned unchanged when getUrl is called with true.
        assertEquals("http://localhost:8080/", HostResolver.getUrl(true));
    }

    @Test
    public void keyValueCacheReadsTheSavedMapAndKeepsChanges() throws Exception {
        HashMap<String, String> saved = new HashMap<>();
        saved.put("host", "http://localhost:8080/");
        // The map is written with Java serialization under CacheHost.FILE_NAME, which the new
        // KeyValueCache reads back when it is built.
        try (ObjectOutputStream out = new ObjectOutputStream(app.openFileOutput(CacheHost.FILE_NAME, 0))) {
            out.writeObject(saved);
        }
        KeyValueCache cache = new KeyValueCache(new CacheHost(app), 0);
        assertEquals("http://localhost:8080/", cache.get("host"));
        // A missing key reads as "" rather than null. After clear(), keys loaded from the file
        // read "" too.
        assertEquals("", cache.get("absent"));
        cache.put("k", "v");
        assertEquals("v", cache.get("k"));
        cache.clear();
        assertEquals("", cache.get("host"));
    }

    @Test
    public void overlayCountsOutliveTheirRecord() {
        OverlayRecord shows = new OverlayRecord(app, "overlay_shows");
        shows.increment(app, "app-a");
        shows.increment(app, "app-a");
        // A second OverlayRecord with the same name sees the count of 2, so increments are
        // persisted and not only held in the instance. An app never incremented counts 0.
        assertEquals(2, new OverlayRecord(app, "overlay_shows").getCount(app, "app-a"));
        assertEquals(0, shows.getCount(app, "app-b"));

        MapStore pending = new MapStore(app, "pending");
        CacheEditor editor = new CacheEditor(pending);
        editor.store("app-a", "1");
        editor.store("app-b", "2");
        // changeCount on app-a drops its pending entry, so after flush a fresh MapStore rereads
        // only app-b; ensureOpen loads the stored map into values before the comparison.
        editor.changeCount("app-a");
        pending.flush();
        MapStore reread = new MapStore(app, "pending");
        reread.ensureOpen();
        assertEquals(Collections.singletonMap("app-b", "2"), reread.values);
    }
}
