/*
 * Tests pieces that plug into OkHttp and its disk cache. The first test installs
 * DnsAuthenticator's two instances as a client's Dns and authenticator and calls a local server.
 * The other two use DiskLruCache on a fresh temporary directory: reading and removing through the
 * snapshot iterator, state after a reopen, and a journal sink that fails on write.
 */
package com.welrera.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Iterator;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;
import okio.Okio;
import okio.Sink;
import okio.Timeout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OkHttpPiecesTest {

    @Test
    public void dnsAndAuthenticatorServeAClientAgainstLocalServer() throws Exception {
        MockWebServer server = new MockWebServer();
        // Only one response is queued, and the request count checked after the call shows that no
        // second attempt was made.
        server.enqueue(new MockResponse().setResponseCode(401).setBody("who?"));
        server.start();
        try {
            OkHttpClient client = new OkHttpClient.Builder()
                    .dns(DnsAuthenticator.PRIMARY)
                    .authenticator(DnsAuthenticator.SECONDARY)
                    .build();
            // The host name goes through the Dns; the 401 goes through the authenticator, which
            // answers no retry, so the challenge comes back as the response.
            try (Response response = client.newCall(new Request.Builder()
                    .url(server.url("/a").newBuilder().host("localhost").build()).build()).execute()) {
                assertEquals(401, response.code());
                assertEquals("who?", response.body().string());
            }
            assertEquals(1, server.getRequestCount());
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void cacheSnapshotsReadBackRemoveAndSurviveReopen() throws Exception {
        File dir = Files.createTempDirectory("cache").toFile();
        DiskLruCache cache = new DiskLruCache(dir);
        cache.set("a", "alpha");
        cache.set("b", "beta");
        // Deletes b's value file behind the cache's back.
        new File(dir, "b.0").delete();

        Iterator<DiskLruCache.Snapshot> it = cache.snapshots();
        assertTrue(it.hasNext());
        DiskLruCache.Snapshot snapshot = it.next();
        assertEquals("a", snapshot.key);
        // The snapshot's source streams a's stored value.
        assertEquals("alpha", Okio.buffer(snapshot.getSource()).readUtf8());
        // the entry whose file is gone gives no snapshot and is skipped
        assertFalse(it.hasNext());
        // remove acts on the entry that next last returned, "a".
        it.remove();
        assertNull(cache.get("a"));
        cache.close();

        // A fresh cache on the same directory shows that a's removal was kept, and that b is still
        // listed even though its file is gone.
        DiskLruCache reopened = new DiskLruCache(dir);
        assertFalse(reopened.lruEntries.containsKey("a"));
        assertTrue(reopened.lruEntries.containsKey("b"));
        Iterator<DiskLruCache.Snapshot> later = reopened.snapshots();
        // The iterator was created before close but read after it, and it yields nothing.
        reopened.close();
        assertFalse(later.hasNext());
    }

    @Test
    public void failingJournalWriteFlagsTheCacheAndIsHidden() throws Exception {
        DiskLruCache cache = new DiskLruCache(Files.createTempDirectory("cache").toFile());
        // Every write throws, as a full disk would.
        Sink broken = new Sink() {
            @Override public void write(Buffer source, long byteCount) throws IOException {
                throw new IOException("disk full");
            }
            @Override public void flush() {}
            @Override public Timeout timeout() { return Timeout.NONE; }
            @Override public void close() {}
        };
        ErrorTrackingSink sink = new ErrorTrackingSink(cache, broken);
        Buffer data = new Buffer().writeUtf8("x");
        // The write returns without throwing; the failure is recorded on the cache instead.
        sink.write(data, data.size());
        assertTrue(cache.hasErrored);
        // Once the flag is set, the cache refuses new values and returns false.
        assertFalse(cache.set("k", "v"));
    }
}
