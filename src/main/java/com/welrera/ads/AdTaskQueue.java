package com.welrera.ads;

import org.json.JSONObject;

public class AdTaskQueue {

    // role: a layer effect value that ContainerLayer.֏() hands on from its model or its parent's;
    // only its type is used there.

    // role: crash reporter (CrashHandler.reporter): appends each handled crash to the crash log
    public AdTaskQueue() {
    }

    public void report(long time, Thread thread, Throwable throwable) {
        JsonBuilder record = new JsonBuilder(new JSONObject());
        record.put("crash_time", time);
        record.put("thread", thread == null ? null : thread.getName());
        record.put("stack", StackTraceFormatter.getStackTraceString(throwable));
        FileUtils.appendCrashLog(AppGlobals.context, "java_crash", record.json.toString());
    }
}
