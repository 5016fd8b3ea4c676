package com.welrera.ads;

// Holds the PrefsStore that TimeoutRunnable kind 17 writes back.
public final class LockedStringStore {
    public final PrefsStore store;

    public LockedStringStore(PrefsStore store) {
        this.store = store;
    }
}
