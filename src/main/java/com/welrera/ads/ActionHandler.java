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

public class ActionHandler implements z, AdSettings {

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
        RenderTarget pendingResponse = pendingRequest.request;
        if (pendingResponse != null && chain != null) {
            RenderTarget request = new RenderTarget();
            TemplateWidget rootLoader = pendingResponse.widget;
            if (null != rootLoader) {
                request.kind = pendingResponse.kind;
                u response = chain.x();
                JSONObject loaderJson = host.toJson(rootLoader, request, response);
                com.bytedance.sdk.component.oe.z.z delegate = f.INSTANCE.u(chain.it());
                List<u> responses = delegate.u(response, rootLoader.getData(), new HashMap<>());
                request.json = loaderJson;
                if (!responses.isEmpty()) {
                    u response1 = responses.get(0);
                    if (response1 == null) {
                        pendingRequest.request = request;
                        chain.u(pendingRequest);
                        return;
                    }
                    RenderTarget tempRequest = new RenderTarget();
                    JSONObject jsonObject = host.toJson(rootLoader, tempRequest, response1);
                    tempRequest.json = jsonObject;
                    tempRequest.widget = rootLoader;
                    request.fallback = tempRequest;
                }
                responses = delegate.f(response, rootLoader.getData(), new HashMap<>());
                if (!responses.isEmpty()) {
                    u response1 = responses.get(0);
                    if (response1 != null) {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            Map<String, String> headersMap = response1.z();
                            jsonObject.put("type", response1.u());
                            if (null != headersMap && !headersMap.isEmpty()) {
                                for (Map.Entry<String, String> entry : headersMap.entrySet()) {
                                    jsonObject.put(entry.getKey(), entry.getValue());
                                }
                            }
                            request.params = jsonObject;
                        } catch (JSONException e) {
                            new JSONObject();
                        }
                    }
                }
                pendingResponse = request;
            }
        }

        pendingRequest.request = pendingResponse;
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
