package com.welrera.ads;

// Holds the FileStore that TimeoutRunnable kind 5 writes back.
public final class FileStoreHolder {
    public final FileStore store;

    public FileStoreHolder(FileStore store) {
        this.store = store;
    }
}
