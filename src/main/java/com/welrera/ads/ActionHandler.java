package com.welrera.ads;

import com.bytedance.sdk.component.oe.it.z;
import com.bytedance.sdk.component.oe.u.u_2;
import com.bytedance.sdk.component.oe.z.f;
import com.bytedance.sdk.component.oe.z.u;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionHandler implements z, ModuleActionHandler {

    public final AdRequestHandler host;

    public ActionHandler(AdRequestHandler host) {
        this.host = host;
    }

    @Override
    public void u(u_2 chain) {
        if (host.logEnabled) {
            return;
        }
        AdRequestHandler.PendingRequest pendingRequest = host.ensureRequest();
        RenderTarget pending = pendingRequest.request;
        if (pending != null && chain != null) {
            RenderTarget request = new RenderTarget();
            TemplateWidget widget = pending.widget;
            if (null != widget) {
                request.kind = pending.kind;
                u response = chain.x();
                JSONObject requestJson = host.toJson(widget, request, response);
                com.bytedance.sdk.component.oe.z.z delegate = f.INSTANCE.u(chain.it());
                List<u> responses = delegate.u(response, widget.getData(), new HashMap<>());
                request.json = requestJson;
                if (!responses.isEmpty()) {
                    u first = responses.get(0);
                    if (first == null) {
                        pendingRequest.request = request;
                        chain.u(pendingRequest);
                        return;
                    }
                    RenderTarget fallback = new RenderTarget();
                    JSONObject jsonObject = host.toJson(widget, fallback, first);
                    fallback.json = jsonObject;
                    fallback.widget = widget;
                    request.fallback = fallback;
                }
                responses = delegate.f(response, widget.getData(), new HashMap<>());
                if (!responses.isEmpty()) {
                    u first = responses.get(0);
                    if (first != null) {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            Map<String, String> values = first.z();
                            jsonObject.put("type", first.u());
                            if (null != values && !values.isEmpty()) {
                                for (Map.Entry<String, String> entry : values.entrySet()) {
                                    jsonObject.put(entry.getKey(), entry.getValue());
                                }
                            }
                            request.params = jsonObject;
                        } catch (JSONException e) {
                        }
                    }
                }
                pending = request;
            }
        }

        pendingRequest.request = pending;
        chain.u(pendingRequest);
    }

    @Override
    public void u(com.bytedance.sdk.component.oe.u.f failure) {

    }

    /**
     * Hands each action of the owner's event to the host loader.
     */
    @Override
    public void handleAction(TemplateWidget owner, String event, List<ActionChain.Action> actions) {
        for (int i = 0; actions != null && i < actions.size(); i++) {
            host.load(owner, event, actions.get(i));
        }
    }
}
