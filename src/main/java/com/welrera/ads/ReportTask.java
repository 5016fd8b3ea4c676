package com.welrera.ads;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class ReportTask implements Runnable {

    public final AdConfig owner;
    public final int id;
    public final String name;
    public final String value;
    public final String category;
    public final String detail;
    public final int threshold;
    public final Context context;

    public ReportTask(AdConfig owner, int id, String name, String value, String category, String detail,
                          int threshold, Context context) {
        this.owner = owner;
        this.id = id;
        this.name = name;
        this.value = value;
        this.category = category;
        this.detail = detail;
        this.threshold = threshold;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            synchronized (owner.eventQueues) {
                List<JSONObject> events = owner.eventQueues.get(id);
                if (events == null) {
                    events = new ArrayList<>();
                    owner.eventQueues.put(id, events);
                }
                JSONObject event = new JSONObject();
                event.put(SdkHelper.xorDecode(new byte[]{}, new byte[]{}), name);
                event.put(SdkHelper.xorDecode(new byte[]{}, new byte[]{}), value);
                event.put(SdkHelper.xorDecode(new byte[]{}, new byte[]{}), id);
                event.put(SdkHelper.xorDecode(new byte[]{}, new byte[]{}), category);
                event.put(SdkHelper.xorDecode(new byte[]{}, new byte[]{}), detail);
                event.put(SdkHelper.xorDecode(new byte[]{}, new byte[]{}), 1);
                events.add(event);
                if (events.size() >= threshold) {
                    if (!TextUtils.isEmpty(value)) {
                        AdConfig.flushEvents(owner, context);
                    }
                }
            }
        } catch (Throwable ignore) {
        }
    }
}
