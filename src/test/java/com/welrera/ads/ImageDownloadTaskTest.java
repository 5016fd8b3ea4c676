/*
 * Exercises the three ways ImageDownloadTask is built and then run directly on the test thread.
 * The first delivers a post-processed bitmap to a view through a main-looper Handler. The second
 * saves a downloaded file whose MD5 must match the hex name in its URL. The third sends text to a
 * callback. A MockWebServer dispatcher records every request into a shared list and picks its
 * answer by path prefix, so tests can count fetches and read request methods. Work posted to the
 * main looper only runs when idle() drains it, so a test can check state both before and after
 * delivery.
 */
package com.welrera.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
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

@RunWith(RobolectricTestRunner.class)
public class ImageDownloadTaskTest {
    /**
     * The body served for any path that does not start with /fail or /cfg; its MD5 is the file
     * name the hash test builds.
     */
    private static final byte[] DATA = "file body".getBytes(StandardCharsets.UTF_8);
    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    /**
     * Filled by the dispatcher in arrival order; its size shows whether a fetch happened, and
     * index 0 gives the first request's method.
     */
    private final List<RecordedRequest> requests = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                // /fail is checked before /cfg, and every other path falls through to DATA.
                if (request.getPath().startsWith("/fail")) {
                    return new MockResponse().setResponseCode(500);
                }
                if (request.getPath().startsWith("/cfg")) {
                    // Echoing both path and body lets the callback test tell parameters sent as a
                    // POST body from parameters sent in the query string.
                    return new MockResponse().setBody("answer to " + request.getPath() + " " + request.getBody().readUtf8());
                }
                return new MockResponse().setBody(new Buffer().write(DATA));
            }
        });
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Robolectric's main looper is paused here, so posted Runnables wait in the queue until this
     * drains them.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void postProcessedBitmapIsShownInTheWaitingViewOnly() {
        ImageView imageView = new ImageView(app);
        ImageView reusedView = new ImageView(app);
        ImageViewAware view = new ImageViewAware(imageView);
        ImageViewAware reused = new ImageViewAware(reusedView);
        Bitmap loaded = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Bitmap processed = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        DisplayImageOptions options = new DisplayImageOptions.Builder().postProcessor(b -> b == loaded ? processed : null).build();
        ImageLoaderEngine engine = new ImageLoaderEngine();
        engine.prepareDisplayTaskFor(view, "http://localhost/a.png");
        engine.prepareDisplayTaskFor(reused, "http://localhost/other.png");
        Handler handler = new Handler(Looper.getMainLooper());

        // Both tasks carry a.png, but the reused view was re-registered with other.png, so only
        // the first view is still waiting for this URL.
        new ImageDownloadTask(engine, loaded, new AdRecordStore("http://localhost/a.png", view, options), handler).run();
        new ImageDownloadTask(engine, loaded, new AdRecordStore("http://localhost/a.png", reused, options), handler).run();
        // Nothing is shown yet because display goes through the handler's queue.
        assertNull(imageView.getDrawable());
        idle();
        assertSame(processed, ((BitmapDrawable) imageView.getDrawable()).getBitmap());
        // Once displayed, the engine no longer records a loading URI for the view, while the
        // reused view keeps other.png.
        assertNull(engine.getLoadingUriForView(view));
        assertNull(reusedView.getDrawable());
        assertEquals("http://localhost/other.png", engine.getLoadingUriForView(reused));
    }

    @Test
    public void fileIsKeptOnlyWhenItsHashMatchesTheUrl() throws Exception {
        // %032x pads the unsigned digest to 32 hex digits, so leading zero bytes still give a
        // 32-character name.
        String hash = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(DATA)));
        File target = new File(app.getFilesDir(), "dl/file.bin");
        // The target path is put in the pending set first, so the check after the run shows that a
        // completed download removes it.
        DownloadQueue.pending.add(target.getPath());
        new ImageDownloadTask(app, "", server.url("/" + hash + ".bin").toString(), target.getPath()).run();
        assertArrayEquals(DATA, Files.readAllBytes(target.toPath()));
        assertFalse(DownloadQueue.pending.contains(target.getPath()));

        // a file already there with the right hash is not fetched again
        int fetched = requests.size();
        new ImageDownloadTask(app, "", server.url("/" + hash + ".bin").toString(), target.getPath()).run();
        assertEquals(fetched, requests.size());

        // a body that does not match the hash in the URL is dropped
        File other = new File(app.getFilesDir(), "dl/other.bin");
        // A 32-digit name that is not the MD5 of DATA, so the body fails the check and no file is
        // left behind.
        new ImageDownloadTask(app, "", server.url("/0123456789abcdef0123456789abcdef.bin").toString(), other.getPath()).run();
        assertFalse(other.exists());
    }

    @Test
    public void fetchedTextReachesItsCallback() {
        List<String> results = new ArrayList<>();
        // The cast selects the StringCallback constructor.
        new ImageDownloadTask(app, server.url("/cfg").toString(), "k=1", (StringCallback) results::add).run();
        idle();
        assertEquals("answer to /cfg k=1", results.get(0));
        assertEquals("POST", requests.get(0).getMethod());

        new ImageDownloadTask(app, server.url("/fail").toString(), "k=1", (StringCallback) results::add).run();
        idle();
        // A 500 still calls back, with an empty string instead of the body.
        assertEquals("", results.get(1));

        DownloadCallback plain = new DownloadCallback();
        // With a DownloadCallback, the same parameters travel in the query string, so the echo
        // shows /cfg?k=2 and an empty body after the space.
        new ImageDownloadTask(app, server.url("/cfg").toString(), "k=2", plain).run();
        idle();
        assertEquals("answer to /cfg?k=2 ", plain.response);

        // A failed request overwrites the earlier response with an empty string.
        new ImageDownloadTask(app, server.url("/fail").toString(), "", plain).run();
        idle();
        assertEquals("", plain.response);
    }
}
