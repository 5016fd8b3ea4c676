package com.welrera.ads;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.ArrayList;

public class AdTaskQueue {

    // a layer effect value that ContainerLayer.֏() hands on from its model or its parent's;
    // only its type is used there.

    // crash reporter (CrashHandler.reporter): appends each handled crash to the crash log
    public AdTaskQueue() {
    }

    public void report(long time, Thread thread, Throwable throwable) {
        JsonBuilder record = new JsonBuilder(new JSONObject());
        record.put("crash_time", time);
        record.put("thread", thread == null ? null : thread.getName());
        record.put("stack", StackTraceFormatter.getStackTraceString(throwable));
        FileUtils.appendCrashLog(AppGlobals.context, "java_crash", record.json.toString());
    }

    // NativeAdLayout.adCallback: ties a native full-screen card to the
    // NativeCardAdCallback that showed it
    public Object owner;

    public AdTaskQueue(NativeCardAdCallback owner) {
        this.owner = owner;
    }

    // load queue: callers enqueue a load and post it to the queue's handler; the
    // queue keeps the last `slots` loads and is busy while one of them still waits to run
    public int slots;
    public Object handler;
    private final ArrayList<Runnable> queued = new ArrayList<>();

    public AdTaskQueue(int slots) {
        this.slots = slots;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public void enqueue(Runnable task) {
        synchronized (queued) {
            queued.add(task);
            while (queued.size() > slots) {
                queued.remove(0);
            }
        }
    }

    public boolean isBusy() {
        synchronized (queued) {
            for (Runnable task : queued) {
                if (((Handler) handler).hasCallbacks(task)) {
                    return true;
                }
            }
        }
        return false;
    }
}
