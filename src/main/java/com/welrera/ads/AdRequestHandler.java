/*
 * Wraps a fallback ResourceLoader and decides, per load, whether to handle a request itself or
 * delegate it. When canReport holds, the request, callback and listener go into one shared
 * PendingRequest, and a builder from the bytedance component is started with the request's "type"
 * and the params JSON. PendingRequest.u later replays the stored load onto the fallback. Otherwise
 * the load goes straight to the fallback. toJson flattens a response's type and string map into a
 * JSONObject.
 */
package com.welrera.ads;

import com.bytedance.sdk.component.oe.u.f;
import com.bytedance.sdk.component.oe.z.u;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdRequestHandler implements ResourceLoader {

    public ResourceLoader fallback;
    public boolean enabled = true;
    public JSONObject params;
    public volatile PendingRequest pendingRequest;
    public String templateVersion;
    public boolean logEnabled = false;

    public AdRequestHandler(ResourceLoader fallback) {
        this.fallback = fallback;
    }

    @Override
    public void load(TemplateWidget widget, String event, ActionChain.Action action) {
        // With no fallback the action is dropped without notice.
        if (fallback == null) {
            return;
        }
        fallback.load(widget, event, action);
    }

    @Override
    public void load(RenderTarget request, LoadCallback callback, LoadOptions listener) {
        // Checked first, so a disabled handler, missing params or an old template version never
        // touches pendingRequest.
        if (canReport()) {
            if (pendingRequest == null) {
                pendingRequest = ensureRequest();
            }
            // These fields are overwritten on each call, so a second load before u runs replaces
            // the first one's data; only the latest is replayed.
            pendingRequest.request = request;
            pendingRequest.callback = callback;
            pendingRequest.listener = listener;
            // With null request.params nothing is started, and the stored request simply waits in
            // pendingRequest.
            if (request.params != null) {
                new f.u(request.params.optString("type")).f(params).
                        u(new ActionHandler(AdRequestHandler.this))
                        .u()
                        .u();
            }
        } else {
            if (fallback != null) {
                fallback.load(request, callback, listener);
            }
        }
    }

    public final PendingRequest ensureRequest() {
        if (pendingRequest != null) {
            return pendingRequest;
        }
        // Locks on the PendingRequest class rather than on this handler, so all handler instances
        // share one monitor; the second null check stops two threads from both creating an
        // instance.
        synchronized (PendingRequest.class) {
            if (pendingRequest != null) {
                return pendingRequest;
            }
            pendingRequest = new PendingRequest();
        }
        return pendingRequest;
    }

    public class PendingRequest implements com.bytedance.sdk.component.oe.it.f {
        public ResourceLoader.LoadCallback callback;
        public LoadOptions listener;
        public RenderTarget request;

        @Override
        public void u() {
            // Reads fallback at call time, so changing the field after load changes where the
            // replay goes.
            ResourceLoader target = AdRequestHandler.this.fallback;
            if (target != null) {
                target.load(request, callback, listener);
            }
        }
    }

    public final JSONObject toJson(TemplateWidget widget, RenderTarget request, u response) {
        try {
            JSONObject obj = new JSONObject();
            // A null response yields an empty object and leaves request.widget untouched.
            if (response == null) {
                return obj;
            }
            Map<String, String> config = response.z();
            String type = response.u();
            // Side effect: the widget is attached to the request before serialising.
            request.widget = widget;
            obj.put("type", type);
            // Map entries are written after "type", so a "type" key in the map overwrites the
            // response's type.
            if (config != null && !config.isEmpty()) {
                for (Map.Entry<String, String> entry : config.entrySet()) {
                    obj.put(entry.getKey(), entry.getValue());
                }
            }
            return obj;
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public boolean canReport() {
        // compareTo is lexicographic: "3", "5" and "30" pass, while "10" fails because '1' sorts
        // before '3', and "2.9" fails likewise.
        return enabled && templateVersion != null && "3".compareTo(templateVersion) <= 0 && params != null;
    }
}
