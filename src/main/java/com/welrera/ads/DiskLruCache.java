/*
 * Keeps string values on disk, one file per key, plus an append-only journal that gets a CLEAN
 * line for each write and a REMOVE line for each delete. The constructor replays the journal to
 * rebuild the in-memory index, then opens it for appending through an ErrorTrackingSink given this
 * cache. set, get, remove and snapshots run under the instance lock and throw once the cache is
 * closed. Reads hand out Snapshots that wrap an open Source.
 */
package com.welrera.ads;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Source;

/**
 * A disk cache of one value per key: each value is a file in the cache directory, and a journal
 * of CLEAN/REMOVE lines lets a reopened cache find its entries again. Entries are kept in access
 * order. Once a journal write fails the cache takes no more edits.
 */
public final class DiskLruCache implements Closeable {
    static final String JOURNAL_FILE = "journal";
    static final String CLEAN = "CLEAN";
    static final String REMOVE = "REMOVE";

    public final File directory;
    /**
     * With accessOrder set to true, each get or put moves the key to the end, so iteration runs
     * from least to most recently used.
     */
    public final LinkedHashMap<String, Entry> lruEntries = new LinkedHashMap<>(0, 0.75f, true);
    /**
     * set reads this before writing and again after the journal write, and returns false whenever
     * it is true.
     */
    public boolean hasErrored;
    public boolean closed;
    private final BufferedSink journalWriter;

    public DiskLruCache(File directory) throws IOException {
        this.directory = directory;
        directory.mkdirs();
        File journal = new File(directory, JOURNAL_FILE);
        if (journal.exists()) {
            try (BufferedSource reader = Okio.buffer(Okio.source(journal))) {
                String line;
                while ((line = reader.readUtf8Line()) != null) {
                    // Lines without a space are skipped. The key is everything after the first
                    // space, so a key that contains spaces is read back whole.
                    int space = line.indexOf(' ');
                    if (space < 0) {
                        continue;
                    }
                    String key = line.substring(space + 1);
                    // Replay example: CLEAN a, CLEAN b, REMOVE a leaves only b. A repeated CLEAN
                    // for the same key puts it again and moves it to the end. Lines with any other
                    // prefix are ignored.
                    if (line.startsWith(CLEAN + " ")) {
                        // Entries are restored without checking that their files still exist; for
                        // a missing file, get returns null through snapshot.
                        lruEntries.put(key, new Entry(key));
                    } else if (line.startsWith(REMOVE + " ")) {
                        lruEntries.remove(key);
                    }
                }
            }
        }
        // The journal is never rewritten or compacted, so each set and remove appends one line and
        // the file grows with every edit.
        journalWriter = Okio.buffer(new ErrorTrackingSink(this, Okio.appendingSink(journal)));
    }

    /**
     * Stores value under key; returns false when the cache takes no edits.
     */
    public synchronized boolean set(String key, String value) throws IOException {
        checkNotClosed();
        if (hasErrored) {
            return false;
        }
        Entry entry = new Entry(key);
        // The value file is written before the journal line. If this write throws, the journal and
        // the index are left unchanged.
        try (BufferedSink sink = Okio.buffer(Okio.sink(entry.file))) {
            sink.writeUtf8(value);
        }
        journalWriter.writeUtf8(CLEAN).writeByte(' ').writeUtf8(key).writeByte('\n');
        // Flushing each line keeps the journal on disk in step before the index is updated.
        journalWriter.flush();
        lruEntries.put(key, entry);
        // hasErrored is read again after the journal write, and the entry is already in the index
        // whichever way this returns.
        return !hasErrored;
    }

    public synchronized Snapshot get(String key) {
        checkNotClosed();
        // The lookup counts as an access and moves the key to the most recent end.
        Entry entry = lruEntries.get(key);
        // The caller owns the returned Snapshot and must close it to release the file's Source.
        return entry == null ? null : entry.snapshot();
    }

    public synchronized boolean remove(String key) throws IOException {
        checkNotClosed();
        Entry entry = lruEntries.remove(key);
        if (entry == null) {
            return false;
        }
        // A missing file counts as removed. A file that exists but cannot be deleted throws after
        // the key has already left the index, and no REMOVE line is written.
        if (entry.file.exists() && !entry.file.delete()) {
            throw new IOException("failed to delete " + entry.file);
        }
        journalWriter.writeUtf8(REMOVE).writeByte(' ').writeUtf8(key).writeByte('\n');
        journalWriter.flush();
        return true;
    }

    /**
     * Snapshots of the readable entries, in access order.
     */
    public synchronized Iterator<Snapshot> snapshots() {
        checkNotClosed();
        return new SnapshotIterator(this);
    }

    @Override
    public synchronized void close() throws IOException {
        // Calling close twice is allowed; only the first call closes the journal writer.
        if (closed) {
            return;
        }
        closed = true;
        journalWriter.close();
    }

    private void checkNotClosed() {
        if (closed) {
            throw new IllegalStateException("cache is closed");
        }
    }

    public final class Entry {
        public final String key;
        final File file;

        Entry(String key) {
            this.key = key;
            // The key is used unchanged as part of a file name, so it must be valid as one; the
            // value lives in key plus ".0".
            this.file = new File(directory, key + ".0");
        }

        /**
         * Opens the entry's file; null when it can no longer be read.
         */
        public Snapshot snapshot() {
            try {
                // Okio.source opens the file immediately, so a missing file raises
                // FileNotFoundException here and yields null.
                return new Snapshot(key, Okio.source(file));
            } catch (FileNotFoundException e) {
                return null;
            }
        }
    }

    public static final class Snapshot implements Closeable {
        public final String key;
        private final Source source;

        Snapshot(String key, Source source) {
            this.key = key;
            this.source = source;
        }

        public Source getSource() {
            return source;
        }

        @Override
        public void close() throws IOException {
            // Closing the snapshot closes the file Source it wraps.
            source.close();
        }
    }
}
