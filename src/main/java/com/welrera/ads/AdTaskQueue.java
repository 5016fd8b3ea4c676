package com.welrera.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Load queue: at most `slots` queued loads run at once; the rest wait their turn.
 */
public final class AdTaskQueue {
    // role: hub (load queue)
    public final int slots;
    public final Object handler = new Handler(Looper.getMainLooper());
    private final ArrayList<Runnable> waiting = new ArrayList<>();
    private int running = 0;

    public AdTaskQueue(int slots) {
        this.slots = slots;
    }

    public void enqueue(final Runnable task) {
        synchronized (waiting) {
            if (running >= slots) {
                waiting.add(task);
                return;
            }
            running++;
        }
        ((Handler) handler).post(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    finished();
                }
            }
        });
    }

    private void finished() {
        Runnable nextTask = null;
        synchronized (waiting) {
            running--;
            if (!waiting.isEmpty()) {
                nextTask = waiting.remove(0);
            }
        }
        if (nextTask != null) {
            enqueue(nextTask);
        }
    }

    public boolean isBusy() {
        synchronized (waiting) {
            return running > 0 || !waiting.isEmpty();
        }
    }
}
