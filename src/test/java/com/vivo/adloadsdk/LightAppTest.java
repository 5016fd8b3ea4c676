/*
 * Drives the plug-in update cycle from start to finish. LightApp asks a fake updater for the
 * remote answer and downloads through it. It then checks the file's MD5 and passes a verified
 * plug-in on as ready, which the next init loads. The same LightApp singleton is reused across
 * every step, so the state left by each checkRemoteUpdate or init carries into the next assertion.
 * Reported events are collected through a lambda reporter so that failure statuses can be read
 * back.
 */
package com.vivo.adloadsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.vivo.adloadsdk.manager.base.a;
import com.vivo.adloadsdk.manager.check.b;
import com.vivo.adloadsdk.manager.check.c;
import com.vivo.adloadsdk.manager.entity.f;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LightAppTest {

    /**
     * Bytes written as the downloaded APK; the test computes the matching MD5 from these same
     * bytes.
     */
    private static final byte[] APK = "plugin apk".getBytes();

    /** The host's updater: answers with the test's JSON and "downloads" by writing the test's bytes. */
    static class Updater implements a {
        /**
         * A null answer makes the version query fail, and askedVersion starts at -1 so that a
         * query sent with version 0 can be told apart from no query.
         */
        String answer;
        int askedVersion = -1;
        int downloads;
        f ready;

        /**
         * Records the version LightApp sends. With no JSON set it calls onFailure with code -1;
         * otherwise it passes an f built from the JSON to listener.a.
         */
        @Override
        public void a(int pkgVersion, c listener) {
            askedVersion = pkgVersion;
            if (answer == null) {
                listener.onFailure("unreachable", -1);
            } else {
                listener.a(new f(answer));
            }
        }

        /**
         * Writes APK to the path held in the info's j field and reports success through
         * callback.a. A write error goes to callback.onError and returns null. Each call is
         * counted, so the test can tell whether a version was downloaded again.
         */
        @Override
        public File a(Context context, f pluginInfo, b callback) {
            downloads++;
            File file = new File(pluginInfo.j);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(APK);
            } catch (IOException e) {
                callback.onError(0, e.getMessage());
                return null;
            }
            callback.a(pluginInfo);
            return file;
        }

        /**
         * Keeps the last info passed in, so the test can check it is the same object LightApp
         * reports as ready.
         */
        @Override
        public void a(f pluginInfo) {
            ready = pluginInfo;
        }
    }

    /**
     * Builds a server answer whose versionName is 1.0.<version>; for example, 5 gives 1.0.5, which
     * the test later asserts.
     */
    private static String answer(int version, String md5) {
        return "{\"version\":" + version + ",\"packageName\":\"com.example.plugin\",\"md5\":\"" + md5
                + "\",\"versionName\":\"1.0." + version + "\",\"url\":\"http://localhost/p.apk\"}";
    }

    @Test
    public void updateIsDownloadedCheckedAndLoadedAtNextInit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final List<HashMap<String, String>> events = new ArrayList<>();
        com.vivo.adloadsdk.datareporter.b reporter = (name, params) -> events.add(params);
        LightApp light = LightApp.getInstance();
        light.setOpenSafetyCheck(true);
        light.init(app, reporter);
        // On a first init no plug-in is ready, so LightApp is not in plug-in mode and loads no
        // class.
        assertFalse(light.isPluginMode());
        assertNull(light.loadPluginClass(app, "java.lang.String"));

        Updater updater = new Updater();
        // The server can't be reached: nothing changes.
        light.checkRemoteUpdate(updater);
        // With nothing installed, the version sent to the updater is 0.
        assertEquals(0, updater.askedVersion);
        assertEquals(0, updater.downloads);

        // A download whose MD5 differs is thrown away and reported.
        updater.answer = answer(5, "0123456789abcdef0123456789abcdef");
        light.checkRemoteUpdate(updater);
        assertEquals(1, updater.downloads);
        assertNull(light.getReadyPlugin());
        assertNull(updater.ready);
        // The rejected download is not kept as plugin/<version>.apk under the files dir.
        assertFalse(new File(app.getFilesDir(), "plugin/5.apk").exists());
        // The last reported event carries status -1 for the failed check.
        assertEquals("-1", events.get(events.size() - 1).get("status"));

        // The MD5 is formatted as 32 hex digits, zero-padded by %032x. It is sent in upper case,
        // so LightApp's comparison must ignore case.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(APK)));
        updater.answer = answer(5, md5.toUpperCase());
        light.checkRemoteUpdate(updater);
        f ready = light.getReadyPlugin();
        assertNotNull(ready);
        assertSame(ready, updater.ready);
        assertEquals("com.example.plugin", ready.b_3);
        assertEquals("1.0.5", ready.g);
        assertTrue(new File(ready.j).isFile());

        // The same version again is not downloaded.
        light.checkRemoteUpdate(updater);
        // Once version 5 is ready, it is the version asked for, and the count stays at 2: the
        // rejected download and the accepted one.
        assertEquals(5, updater.askedVersion);
        assertEquals(2, updater.downloads);

        // The next start runs with the ready plug-in; classes it lacks come from the host.
        light.init(app, reporter);
        assertTrue(light.isPluginMode());
        // After this init the ready info reports version 5.
        assertEquals(5, light.getReadyPlugin().a_4);
        // String does not come from the plug-in, so the lookup falls back to the host and returns
        // that very class.
        assertSame(String.class, light.loadPluginClass(app, "java.lang.String"));
        // An application is found only for the loaded version 5.
        assertNotNull(light.getApplication(5));
        assertNull(light.getApplication(6));

        // A ready plug-in whose APK was altered is dropped at the next start.
        try (FileOutputStream out = new FileOutputStream(ready.j)) {
            // Overwriting the file with one byte changes its MD5, so the next init must reject it.
            out.write(1);
        }
        // Saves the event count so that the first event reported by this init can be read back.
        int reported = events.size();
        light.init(app, reporter);
        assertFalse(light.isPluginMode());
        assertNull(light.getReadyPlugin());
        assertEquals("-1", events.get(reported).get("status"));
    }
}
