package com.welrera.ads;

import org.json.JSONObject;

/**
 * A render request: its kind and parameters, the widget it belongs to, its event as JSON and a
 * request to fall back on.
 */
public class RenderTarget {
    public String kind;
    public JSONObject params;
    public TemplateWidget widget;
    public JSONObject json;
    public RenderTarget fallback;
}
