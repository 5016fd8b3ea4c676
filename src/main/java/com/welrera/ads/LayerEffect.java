package com.welrera.ads;

import android.animation.PropertyValuesHolder;
import android.graphics.Canvas;

import java.util.List;

import org.json.JSONObject;

/**
 * A template effect drawn over a widget: read from its JSON config, sized with the widget and
 * animated through the float property named by config "property". ContainerLayer.Ԫ() hands one
 * on from its model or its parent's.
 */
public abstract class LayerEffect {

    public final TemplateWidget layer;
    public final JSONObject config;
    public final String property;

    public LayerEffect(TemplateWidget layer, JSONObject config) {
        this.layer = layer;
        this.config = config;
        this.property = config.optString("property");
    }

    public abstract void parse();

    public abstract void onSizeChanged(int w, int h);

    public abstract void draw(Canvas canvas);

    public abstract List<PropertyValuesHolder> createValuesHolders();
}
