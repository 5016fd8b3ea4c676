package com.welrera.ads;

import android.content.Context;

import com.bytedance.u.f.z;

/**
 * Base of the crash-record senders: keeps the crash type, context, config and callback, and
 * stamps each record with its crash type.
 */
public abstract class AppLogSenderBase {
    public final z type;
    public final Context context;
    public final AppLogConfig config;
    public final AppLogCallback callback;

    public AppLogSenderBase(z type, Context context, AppLogConfig config, AppLogCallback callback) {
        this.type = type;
        this.context = context;
        this.config = config;
        this.callback = callback;
    }

    public CrashRecord buildRecord(CrashRecord record) {
        record.put("crash_type", type.name());
        return record;
    }
}
