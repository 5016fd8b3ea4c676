package com.welrera.ads;

/** Posted where a download of the same app is already running; there is nothing more to do. */
public final class EmptyTask implements Runnable {
    public final int kind;

    public EmptyTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
