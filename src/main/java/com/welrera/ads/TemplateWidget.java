/*
 * Wraps one template view. Attributes arrive as string styles through setProperty, with defaults
 * applied first. refresh builds the "events" modules once and runs them. Slide modules are instead
 * driven by the view's touches, and named modules rerun through dispatchEvent. refresh reads
 * attributes, callback and data only at that point, so those must be set first. Later changes
 * don't rebuild modules that already exist.
 */
package com.welrera.ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.adsdk.ugeno.widget.frame.UGFrameLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A template widget: holds its view, takes the node's attributes as styles, and runs the
 * event modules listed in its "events" attribute, each {"": module URI, "handlers": [action URI...]}.
 * A slide module gets the view's touches; the others start once the widget is first refreshed.
 * The widget is also the callback and options of the render requests it sends.
 */
public class TemplateWidget<V extends View> implements ResourceLoader.LoadCallback, ResourceLoader.LoadOptions {

    public Context context;
    /**
     * The container this widget sits in, replaceable after construction through setContainer.
     */
    public ViewContainer container;
    public V rootView;
    public String viewId;
    public String viewTag;
    public String typeName;
    /**
     * Must be set before refresh, which reads its "events" array.
     */
    public JSONObject attributes;
    public LayoutTemplate.LayoutNode layoutNode;
    public StyleSheet style;
    public ViewGroup.LayoutParams layoutParams;
    public EventHandler eventHandler;
    /**
     * Only an AdRequestHandler callback gives the modules an action handler; any other callback
     * leaves them with null.
     */
    public ResourceLoader callback;
    public BindingMap bindings;
    public JSONObject data;
    /**
     * Stored from the "scale" style and exposed through getScale; setProperty doesn't apply it to
     * the view.
     */
    public float scale = 1;
    /**
     * False only after visibility "gone"; "invisible" still counts as visible here.
     */
    public boolean visible = true;
    /**
     * Null until the first refresh with attributes, and this null check makes the build happen
     * once.
     */
    public List<AdModule> modules;

    public TemplateWidget(Context context, ViewContainer container) {
        this.context = context;
        this.container = container;
        // The constructor calls createView, so an override can't rely on its own subclass fields,
        // which aren't yet set.
        this.rootView = createView();
    }

    /** The widget's view; the plain widget is a frame. */
    @SuppressWarnings("unchecked")
    public V createView() {
        // The unchecked cast holds only when V is a frame type; a subclass with another V must
        // override createView.
        return (V) new UGFrameLayout(context);
    }

    public void setId(String id) {
        viewId = id;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setAttributes(JSONObject attributes) {
        this.attributes = attributes;
    }

    public JSONObject getAttributes() {
        return attributes;
    }

    public void setLayoutNode(LayoutTemplate.LayoutNode layoutNode) {
        this.layoutNode = layoutNode;
    }

    public void setStyle(StyleSheet style) {
        this.style = style;
    }

    /** Applies the defaults first, so the node's own attributes override them. */
    public void setDefaultStyle(JSONObject defaults) {
        if (defaults == null) {
            return;
        }
        // Every default goes through setProperty as a string; optString turns numbers into text
        // first.
        for (Iterator<String> keys = defaults.keys(); keys.hasNext(); ) {
            String key = keys.next();
            setProperty(key, defaults.optString(key));
        }
    }

    public void setContainer(ViewContainer container) {
        this.container = container;
    }

    public ViewContainer getContainer() {
        return container;
    }

    /** Styles: tag, backgroundColor, alpha, visibility (visible, invisible, gone), scale. */
    public void setProperty(String name, String value) {
        // A null name or value is ignored; unknown names fall through to the default case.
        if (name == null || value == null) {
            return;
        }
        switch (name) {
            case "tag":
                viewTag = value;
                break;
            case "backgroundColor":
                rootView.setBackgroundColor(ColorParser.parse(value));
                break;
            case "alpha":
                // An unreadable number keeps the view's current alpha.
                rootView.setAlpha(toFloat(value, rootView.getAlpha()));
                break;
            case "visibility":
                // "gone" maps to GONE and "invisible" to INVISIBLE; any other text makes the view
                // VISIBLE.
                visible = !"gone".equals(value);
                rootView.setVisibility("gone".equals(value) ? View.GONE : ("invisible".equals(value) ? View.INVISIBLE : View.VISIBLE));
                break;
            case "scale":
                scale = toFloat(value, scale);
                break;
            default:
                break;
        }
    }

    /** An empty or unreadable number is skipped, as DimensionUtils does. */
    private static float toFloat(String value, float current) {
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return current;
        }
    }

    public boolean isVisible() {
        return visible;
    }

    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The stored params are the originals; the view may get a FrameLayout copy of them.
        layoutParams = params;
        // A frame (the containers' view) reads its children's params as its own kind
        rootView.setLayoutParams(rootView.getParent() instanceof FrameLayout && params instanceof ViewGroup.MarginLayoutParams
                ? new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) params) : params);
    }

    public ViewGroup.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public void setEventHandler(EventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    public void setCallback(ResourceLoader callback) {
        this.callback = callback;
    }

    public void setBindings(BindingMap bindings) {
        this.bindings = bindings;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public JSONObject getData() {
        return data;
    }

    public V getView() {
        return rootView;
    }

    public float getScale() {
        return scale;
    }

    /** Builds the event modules on the first refresh. */
    public void refresh() {
        // Without attributes nothing is built and modules stay null, so a later refresh after
        // setAttributes still builds them.
        if (modules != null || attributes == null) {
            return;
        }
        modules = new ArrayList<>();
        JSONArray events = attributes.optJSONArray("events");
        ModuleActionHandler handler = callback instanceof AdRequestHandler ? new ActionHandler((AdRequestHandler) callback) : null;
        for (int i = 0; events != null && i < events.length(); i++) {
            JSONObject event = events.optJSONObject(i);
            // A non-object entry, or one the factory can't turn into a module, is skipped.
            AdModule module = event == null ? null : AdModule.AdModuleFactory.create(context, this, event, data);
            if (module != null) {
                module.setActionHandler(handler);
                modules.add(module);
            }
        }
        // Slide modules don't run now; every other module runs at once, in list order.
        boolean touch = false;
        for (AdModule module : modules) {
            if (module instanceof SwipeTouchListener) {
                touch = true;
            } else {
                module.execute();
            }
        }
        if (touch) {
            // Returning true consumes every touch on the view, and each one goes to all of its
            // slide modules.
            rootView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    for (AdModule module : modules) {
                        if (module instanceof SwipeTouchListener) {
                            module.execute(event);
                        }
                    }
                    return true;
                }
            });
        }
    }

    public TemplateWidget findById(String id) {
        // An empty id never matches, even when viewId is empty too.
        return !TextUtils.isEmpty(id) && TextUtils.equals(id, viewId) ? this : null;
    }

    public TemplateWidget findByTag(String tag) {
        return !TextUtils.isEmpty(tag) && TextUtils.equals(tag, viewTag) ? this : null;
    }

    /**
     * A plain widget has no children, so the lookups match only the widget itself.
     */
    public TemplateWidget lookupById(String id) {
        return findById(id);
    }

    public TemplateWidget lookupByTag(String tag) {
        return findByTag(tag);
    }

    /** Runs this widget's modules named after the event, except slide modules (touch only). */
    public void dispatchEvent(String event, String args) {
        for (int i = 0; modules != null && i < modules.size(); i++) {
            AdModule module = modules.get(i);
            // A module runs when its getAdType equals the event name.
            if (!(module instanceof SwipeTouchListener) && TextUtils.equals(module.getAdType(), event)) {
                module.execute(event, args);
            }
        }
    }

    /** Tells the template's host of an event of this widget. */
    public void sendEvent(String event, String args) {
        // Without an event handler, the event is dropped.
        if (eventHandler != null) {
            eventHandler.onEvent(this, event, args);
        }
    }
}
