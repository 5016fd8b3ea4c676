/*
 * Runs a download task against a local MockWebServer that serves the package body first and a 404
 * second. A successful run removes the package name from FileDownloader.pending and saves the
 * bytes under cache/house_apk. It then starts a view intent for an Android package archive through
 * the app's houseapk content authority and registers an InstallReceiver for that package name. The
 * failed download starts no activity.
 */
package com.welrera.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.zalnenor.ads.InstallReceiver;

import java.io.File;
import java.nio.file.Files;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class FileDownloadTaskTest {

    @Test
    public void downloadedAppIsHandedToTheInstallerAndItsInstallWatched() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Body of the first response; the saved file is later checked to hold exactly these bytes.
        byte[] apk = {80, 75, 3, 4, 1, 2, 3};
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody(new Buffer().write(apk)));
        // MockWebServer serves queued responses in order, so the second request gets the 404.
        server.enqueue(new MockResponse().setResponseCode(404));
        server.start();
        try {
            // Marked as pending beforehand so the test can see the task clear it.
            FileDownloader.pending.add("com.promo.game");
            // run is called directly on the test thread. The idle that follows runs anything the
            // task posted to the main looper before the started activity is read.
            new FileDownloadTask(app, server.url("/game.apk").toString(), "com.promo.game", 10000L).run();
            assertFalse(FileDownloader.pending.contains("com.promo.game"));
            shadowOf(Looper.getMainLooper()).idle();

            Intent install = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals(app.getPackageName() + ".houseapk", install.getData().getAuthority());
            // The saved file is named by the last segment of the content URI and sits in the
            // house_apk folder of the cache dir.
            File saved = new File(new File(app.getCacheDir(), "house_apk"), install.getData().getLastPathSegment());
            assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
            boolean watching = false;
            // Scans the registered receivers for an InstallReceiver watching this package name.
            for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
                watching |= w.broadcastReceiver instanceof InstallReceiver
                        && "com.promo.game".equals(((InstallReceiver) w.broadcastReceiver).packageName);
            }
            assertTrue(watching);

            // a failed download installs nothing
            new FileDownloadTask(app, server.url("/gone.apk").toString(), "com.other.game", 0L).run();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(app).getNextStartedActivity());
        } finally {
            server.shutdown();
        }
    }
}
