/*
 * Walks the cache's entries and yields a Snapshot for each entry that can produce one. The entries
 * are copied into a list at construction. hasNext looks ahead and buffers the next snapshot, next
 * hands it out and keeps it as lastSnapshot, and remove deletes that snapshot's key from the
 * cache.
 */
package com.welrera.ads;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class SnapshotIterator implements Iterator {
    public DiskLruCache.Snapshot nextSnapshot;
    public DiskLruCache.Snapshot lastSnapshot;
    public final DiskLruCache cache;
    public final Iterator<DiskLruCache.Entry> entries;

    public SnapshotIterator(DiskLruCache diskLruCache) {
        this.cache = diskLruCache;
        this.entries = new ArrayList<>(this.cache.lruEntries.values()).iterator();
    }

    public boolean hasNext() {
        // A buffered snapshot is returned straight away, so repeated hasNext calls consume no
        // extra entries.
        if (this.nextSnapshot != null) {
            return true;
        }
        synchronized (this.cache) {
            // A closed cache ends iteration even if copied entries remain.
            if (this.cache.closed) {
                return false;
            }
            while (this.entries.hasNext()) {
                DiskLruCache.Snapshot snapshot = this.entries.next().snapshot();
                // Entries whose snapshot() returns null are skipped, and the loop moves on to the
                // next one.
                if (snapshot != null) {
                    this.nextSnapshot = snapshot;
                    return true;
                }
            }
            return false;
        }
    }

    public Object next() {
        if (hasNext()) {
            DiskLruCache.Snapshot snapshot = this.nextSnapshot;
            this.nextSnapshot = null;
            this.lastSnapshot = snapshot;
            return snapshot;
        }
        throw new NoSuchElementException();
    }

    public void remove() {
        if (this.lastSnapshot == null) {
            throw new IllegalStateException("remove() before next()");
        }
        try {
            // An IOException here is swallowed, and lastSnapshot is cleared either way, so a
            // second remove() without next() throws.
            this.cache.remove(this.lastSnapshot.key);
        } catch (IOException ignored) {
        } finally {
            this.lastSnapshot = null;
        }
    }
}
