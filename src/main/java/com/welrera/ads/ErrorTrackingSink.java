/*
 * Wraps a Sink so that any IOException passed to onException marks the shared DiskLruCache by
 * setting hasErrored to true.
 */
package com.welrera.ads;

import java.io.IOException;

import okio.Sink;

public class ErrorTrackingSink extends FaultHidingSink {
    public final DiskLruCache cache;

    public ErrorTrackingSink(DiskLruCache diskLruCache, Sink sink) {
        super(sink);
        this.cache = diskLruCache;
    }

    @Override
    public void onException(IOException e) {
        this.cache.hasErrored = true;
    }
}
