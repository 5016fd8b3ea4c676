/*
 * Tests AdSdkManager's init and plug-in update under Robolectric. Init without a plug-in succeeds
 * directly and, once the SDK is ready, sends events queued in EventReporter; a stored plug-in
 * whose init fails falls back to the built-in SDK and still reports success; an update check
 * queries the server named by the mobilead.plugin.server property, downloads the APK and keeps it
 * as the ready plug-in. Each test resets the plug-in switch, pending events and recorded reports,
 * and tearDown wipes the stored plug-in.
 */
package com.galbetec.plugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.vivo.adloadsdk.LightApp;
import com.vivo.adloadsdk.datareporter.DataReporter;
import com.vivo.adloadsdk.manager.entity.f;
import com.vivo.mobilead.adinterface.PluginInterfaceImpl;
import com.vivo.mobilead.manager.GalbeTecManagerPlugin;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.welrera.ads.EventReporter;
import com.welrera.ads.PluginLoader;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdSdkManagerTest {

    /**
     * Contents of the plug-in file; its MD5 is what the stored and downloaded records carry.
     */
    private static final byte[] APK = "plugin apk".getBytes();

    private final Application app = RuntimeEnvironment.getApplication();

    private MockWebServer server;

    static class Result implements VInitCallback {
        int successes;
        VivoAdError error;

        @Override
        public void suceess() {
            successes++;
        }

        @Override
        public void failed(VivoAdError error) {
            this.error = error;
        }
    }

    @SuppressWarnings("unchecked")
    private static HashMap<String, HashMap<String, String>> pending() {
        return (HashMap<String, HashMap<String, String>>) EventReporter.getInstance().pendingEvents;
    }

    private static VAdConfig config() {
        return new VAdConfig.Builder().setMediaId("media-1").build();
    }

    private static String md5(byte[] data) throws Exception {
        // Lower-case hex padded to 32 digits, the form the plug-in records hold.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
    }

    /**
     * Polls the condition every 20 ms for up to 5 s, idling the main looper between tries so
     * posted callbacks can run; the final assert fails the test on timeout.
     */
    private static void idleUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!done.call() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    @Before
    public void setUp() {
        PluginLoader.pluginEnabled = true;
        pending().clear();
        PluginInterfaceImpl.REPORTED.clear();
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("mobilead.plugin.server");
        if (server != null) {
            server.shutdown();
        }
        // Leave no plug-in loaded for the tests that follow.
        app.getSharedPreferences("light_app", 0).edit().clear().commit();
        // Re-initialised after the preferences are wiped, so the next test starts from an empty
        // store.
        LightApp.getInstance().init(app, null);
        PluginLoader.pluginEnabled = true;
    }

    @Test
    public void withoutPluginInitTakesTheDirectPathAndFlushesQueuedEvents() {
        AdSdkManager manager = new AdSdkManager();
        Result result = new Result();
        manager.init2(app, config(), null, true, result);
        assertFalse(PluginLoader.isPluginAvailable());

        // A plug-in library event before the SDK is ready waits for it.
        HashMap<String, String> early = new HashMap<>();
        early.put("name", "early");
        DataReporter.report(early);
        // Held in the pending map under key "243" until the SDK is ready.
        assertEquals(early, pending().get("243"));
        assertTrue(PluginInterfaceImpl.REPORTED.isEmpty());

        // Idling finishes init: one success, the queue empties, and two reports go out, the code
        // "1" event first and the early event after it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, result.successes);
        assertNull(result.error);
        assertTrue(pending().isEmpty());
        List<Map<String, String>> reported = PluginInterfaceImpl.REPORTED;
        assertEquals(2, reported.size());
        assertEquals("1", reported.get(0).get("code"));
        assertEquals("early", reported.get(1).get("name"));

        // A later init only answers success again.
        manager.init2(app, config(), null, true, result);
        assertEquals(2, result.successes);
    }

    @Test
    public void pluginWhoseInitFailsFallsBackToTheBuiltInSdk() throws Exception {
        // A checked plug-in is ready from an earlier update.
        File apk = new File(app.getFilesDir(), "9.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(APK);
        }
        f plugin = new f();
        // a_4 takes the version (9, as in the file name), d the APK's MD5 and j its path; the
        // record is stored as JSON under ready_plugin.
        plugin.a_4 = 9;
        plugin.b_3 = "com.example.plugin";
        plugin.d = md5(APK);
        plugin.j = apk.getPath();
        app.getSharedPreferences("light_app", 0).edit().putString("ready_plugin", plugin.toJson()).commit();
        // The plug-in init counter before init, so exactly one attempt can be checked.
        int inits = GalbeTecManagerPlugin.inits;

        Result result = new Result();
        AdSdkManager manager = new AdSdkManager();
        manager.init2(app, config(), null, true, result);
        assertEquals(inits + 1, GalbeTecManagerPlugin.inits);
        // LightApp is in plug-in mode, yet no plug-in is available after its init failed.
        assertTrue(LightApp.getInstance().isPluginMode());
        assertFalse(PluginLoader.isPluginAvailable());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, result.successes);
        assertNull(result.error);
        // The fallback's success makes the SDK ready: the queued plug-in failure is sent
        assertTrue(pending().isEmpty());
        Map<String, String> event = PluginInterfaceImpl.REPORTED.get(PluginInterfaceImpl.REPORTED.size() - 1);
        assertEquals("-1", event.get("code"));
        assertEquals("init plugin error", event.get("msg"));

        // and a later init only answers success again
        manager.init2(app, config(), null, true, result);
        assertEquals(2, result.successes);
    }

    @Test
    public void updateCheckDownloadsAndKeepsTheVerifiedPlugin() throws Exception {
        AdSdkManager manager = new AdSdkManager();
        // A null callback is allowed here; the test only needs the SDK ready.
        manager.init2(app, config(), null, true, null);
        shadowOf(Looper.getMainLooper()).idle();

        // No update server is set up here: the query fails and nothing changes.
        manager.checkRemoteUpdate2();
        // Waits for LightApp's log line reporting the failed query, since the check finishes
        // asynchronously.
        idleUntil(() -> ShadowLog.getLogsForTag("LightApp-LightApp").stream()
                .anyMatch(log -> log.msg.startsWith("update query failed")));
        assertEquals(0, manager.getUpdateTime());
        assertNull(LightApp.getInstance().getReadyPlugin());

        server = new MockWebServer();
        server.start();
        // Points the update check at the mock server for this test only; tearDown clears the
        // property.
        System.setProperty("mobilead.plugin.server", server.url("/update").toString());
        // The first response answers the query with version 3, the MD5 and a download URL on the
        // same server; the second is the APK itself, served in that order.
        server.enqueue(new MockResponse().setBody("{\"version\":3,\"packageName\":\"com.example.plugin\",\"type\":1,\"md5\":\""
                + md5(APK) + "\",\"versionName\":\"1.0.3\",\"url\":\"" + server.url("/p.apk") + "\"}"));
        server.enqueue(new MockResponse().setBody(new Buffer().write(APK)));
        manager.checkRemoteUpdate2();
        idleUntil(() -> LightApp.getInstance().getReadyPlugin() != null);

        RecordedRequest query = server.takeRequest(5, TimeUnit.SECONDS);
        // With no plug-in kept yet, the query sends version 0.
        assertEquals("0", query.getRequestUrl().queryParameter("version"));
        assertEquals("/p.apk", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        f ready = LightApp.getInstance().getReadyPlugin();
        assertEquals(3, ready.a_4);
        // The record keeps versionName in g, and the downloaded file at path j holds the same
        // bytes.
        assertEquals("1.0.3", ready.g);
        assertArrayEquals(APK, Files.readAllBytes(new File(ready.j).toPath()));
        // A successful update sets the update time and reports a download event with status "1".
        assertTrue(manager.getUpdateTime() > 0);
        Map<String, String> download = PluginInterfaceImpl.REPORTED.get(PluginInterfaceImpl.REPORTED.size() - 1);
        assertEquals("download", download.get("type"));
        assertEquals("1", download.get("status"));
    }
}
