/*
 * Exercises crash capture. CrashHandler becomes the default uncaught-exception handler when it is
 * built. On a crash it runs the filter and the registered callbacks, writes the crash to a
 * crash_history file and passes the error on to the handler it replaced. Crashes repeated within
 * 20 seconds are dropped. The file also checks how LegacyAppLogSender shapes a crash record's JSON
 * and that a saved request reads back. Shared state lives in AppGlobals, so setUp fills it and
 * tearDown resets it and restores the real default handler.
 */
package com.welrera.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bytedance.u.f.z;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class CrashCaptureTest {
    /**
     * The real default handler, put back after each test.
     */
    private Thread.UncaughtExceptionHandler saved;
    private final List<Throwable> chained = new ArrayList<>();
    private final List<String> callbacks = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        saved = Thread.getDefaultUncaughtExceptionHandler();
        // Installed before CrashHandler is built, so it becomes the previous handler and collects
        // every error passed on to it.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> chained.add(e));
        app = RuntimeEnvironment.getApplication();
        AppGlobals.context = app;
        // Each callback call is stored as its type plus the stack, so the start of the entry can
        // be matched.
        AppGlobals.crash.crashCallbacks.add((type, stack, thread) -> callbacks.add(type + " " + stack));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(saved);
        AppGlobals.context = null;
        AppGlobals.crash.crashFilter = null;
        AppGlobals.crash.crashCallbacks.clear();
    }

    /**
     * The crash log sits in the directory that CrashLogUtils chooses for this app.
     */
    private File crashFile() {
        return new File(CrashLogUtils.getFilesDirPath(app), "crash_history");
    }

    private String crashLog() throws Exception {
        return FileUtils.readFile(crashFile().getPath());
    }

    @Test
    public void crashIsLoggedToFileThenRateLimited() throws Exception {
        CrashHandler handler = new CrashHandler();
        handler.reporter = new AdTaskQueue();
        // Building the handler is enough to install it as the default.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() == handler);

        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        assertEquals(1, callbacks.size());
        // A Java crash is reported with type JAVA, followed by the exception's string form.
        assertTrue(callbacks.get(0).startsWith("JAVA java.lang.IllegalStateException: boom"));
        assertEquals(1, chained.size());
        String log = crashLog();
        // The log entry holds a java_crash section with the exception text.
        assertTrue(log.contains(" java_crash {"));
        assertTrue(log.contains("IllegalStateException: boom"));

        // a second crash within 20 s reaches nothing, not even the previous handler
        handler.uncaughtException(Thread.currentThread(), new RuntimeException("again"));
        assertEquals(1, callbacks.size());
        assertEquals(1, chained.size());
        assertEquals(log, crashLog());
    }

    @Test
    public void filterStopsCaptureButPreviousHandlerStillRuns() throws Exception {
        CrashHandler handler = new CrashHandler();
        handler.reporter = new AdTaskQueue();
        // The filter returns false for OutOfMemoryError, and that crash is then not captured.
        AppGlobals.crash.crashFilter = (e, t) -> !(e instanceof OutOfMemoryError);

        handler.uncaughtException(Thread.currentThread(), new OutOfMemoryError());
        assertEquals(0, callbacks.size());
        assertEquals(1, chained.size());
        // Nothing is written, so the log file is not even created.
        assertTrue(!crashFile().exists());

        // a filter that throws is ignored and the crash is captured
        ShadowSystemClock.advanceBy(Duration.ofSeconds(21));
        AppGlobals.crash.crashFilter = (e, t) -> { throw new RuntimeException(); };
        handler.uncaughtException(Thread.currentThread(), new RuntimeException("kept"));
        assertEquals(1, callbacks.size());
        assertEquals(2, chained.size());
    }

    @Test
    public void legacySenderRenamesVersionFieldsAndAddsHeader() throws Exception {
        // The AppConfig id appears as aid in the header and inside unique_key.
        AppGlobals.config = new AppConfig("1234");
        HashMap<String, Object> params = new HashMap<>();
        params.put("app_version", "1.2");
        params.put("version_name", "1.2.3");
        params.put("version_code", "45");
        params.put("update_version_code", "x9");
        AppGlobals.appInfo.params.putAll(params);
        try {
            // The last argument selects the field layout. With 2, app_version becomes
            // crash_version, version_name becomes app_version, and a unique_key is added; with 0,
            // further down, only the header and crash_type are set.
            LegacyAppLogSender sender = new LegacyAppLogSender(app, () -> "store", null, 2);
            assertEquals(z.CUSTOM_JAVA, sender.type);
            JSONObject json = sender.buildRecord(new CrashRecord()).json;
            assertEquals("1.2", json.get("crash_version"));
            assertEquals("1.2.3", json.get("app_version"));
            // version_code "45" comes back as the number 45, while update_version_code "x9" stays
            // a string.
            assertEquals(45, json.get("crash_version_code"));
            assertEquals("x9", json.get("crash_update_version_code"));
            assertEquals("CUSTOM_JAVA", json.get("crash_type"));
            JSONObject header = json.getJSONObject("header");
            assertEquals("store", header.get("channel"));
            assertEquals("1234", header.get("aid"));
            assertEquals(app.getPackageName(), header.get("package"));
            // unique_key begins with the lower-case crash type and the aid.
            assertTrue(json.getString("unique_key").startsWith("android_custom_java_1234_"));

            JSONObject plain = new LegacyAppLogSender(app, () -> "store", null, 0).buildRecord(new CrashRecord()).json;
            assertEquals("CUSTOM_JAVA", plain.get("crash_type"));
            assertTrue(plain.has("header"));
            assertTrue(!plain.has("crash_version") && !plain.has("unique_key"));
        } finally {
            // Resets the globals even when an assertion fails, so the next test starts clean.
            AppGlobals.config = null;
            AppGlobals.appInfo.params.clear();
        }
    }

    @Test
    public void savedRequestReadsBack() throws Exception {
        File dir = new File(app.getCacheDir(), "requests");
        JSONObject body = new JSONObject().put("n", 1);
        // saveRequest stores the URL, body and encrypt flag under dir with the name r1 and returns
        // the file's path.
        String path = FileUtils.saveRequest(dir, "r1", "http://localhost/up", body, true);
        DownloadCallback request = FileUtils.readRequest(path);
        assertEquals("http://localhost/up", request.url);
        assertEquals(1, request.body.getInt("n"));
        assertTrue(request.encrypt);
        // A missing file reads as null instead of throwing.
        assertNull(FileUtils.readRequest(new File(dir, "missing").getPath()));
    }
}
