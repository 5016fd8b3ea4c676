/*
 * Turns a JSON layout template into a tree of template widgets and fills it with data.
 * buildFromJson parses the template and builds the tree with createView, after which render stores
 * the data, pushes it to every node and applies it; buildFromJsonWithDefaults does the same in one
 * call through createViewTree and applyData. The methods share the data, template, style, handler
 * and rootView fields, so data must be set before building for ids and attributes to resolve, and
 * a tree must exist before render or bindValues has anything to work on.
 */
package com.welrera.ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class LayoutBuilder {


    public Context context;

    public LayoutTemplate template;
    public StyleSheet style;
    public BindingMap bindings;
    /**
     * Data that every id and attribute expression is decoded against; replaced by render and
     * buildFromJsonWithDefaults.
     */
    public JSONObject data;
    public ResourceLoader callback;
    public EventHandler eventHandler;
    /**
     * Most recently built tree root; createView and createViewTree also overwrite it during
     * recursion, but the outermost call writes it last.
     */
    public TemplateWidget<View> rootView;

    public LayoutBuilder(Context context) {
        this.context = context;
    }

    /**
     * Wraps the listener in an AdRequestHandler with no params, enabled and logging off. The
     * template version is copied only if a template is already parsed; both build methods copy it
     * again after parsing, so calling this before or after a build ends with the current version.
     */
    public void setCallback(ResourceLoader listener) {
        AdRequestHandler callback = new AdRequestHandler(listener);
        callback.params = null;
        callback.enabled = true;
        callback.logEnabled = false;
        if (template != null) {
            callback.templateVersion = template.version;
        }
        this.callback = callback;
    }

    /**
     * 从模板节点递归创建视图树
     */
    public TemplateWidget<View> createView(LayoutTemplate.LayoutNode node, TemplateWidget<View> parent) {
        // Returns null for a missing node, a node without attributes, an unregistered type or a
        // factory that yields null; callers skip null children.
        if (node == null || node.attributes == null) {
            return null;
        }
        String type = node.type;
        AdUnitConfig config = WidgetRegistry.registry.get(type);
        if (config == null) {
            return null;
        }
        TemplateWidget<View> rootView = config.createWidget(context);
        if (rootView == null) {
            return null;
        }
        String idExpression = node.idExpression;
        // The id is an expression decoded against the current data, so data must be set before
        // building for it to resolve.
        String resolvedId = ParamDecoder.decode(idExpression, data);
        rootView.setId(resolvedId);
        rootView.setTypeName(type);
        rootView.setAttributes(node.attributes);
        rootView.setLayoutNode(node);
        rootView.setStyle(style);


        // Layout params are created only when the parent is a container; the root node gets none.
        ViewContainer.ContainerLayoutParams containerLayoutParams = null;
        // 创建 LayoutParams
        if (parent instanceof ViewContainer) {
            ViewContainer container = (ViewContainer) parent;
            rootView.setContainer(container);
            containerLayoutParams = container.newLayoutParams();
        }
        // Each attribute is decoded and applied to the widget and, when params exist, also parsed
        // into them, so one attribute can affect both the widget and its placement in the parent.
        Iterator<String> keys = node.attributes.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            String value = node.attributes.optString(key);
            String decodedValue = ParamDecoder.decode(value, data);
            rootView.setProperty(key, decodedValue);
            if (containerLayoutParams != null) {
                containerLayoutParams.parseAttribute(context, key, decodedValue);
            }
        }

        if (rootView instanceof ViewContainer) {
            // 有子节点就忽略RecyclerItems
            if (node.children != null && node.children.size() > 0) {
                for (LayoutTemplate.LayoutNode child : node.children) {
                    TemplateWidget<View> v = createView(child, rootView);
                    // Invisible children are still built but not attached.
                    if (v != null && v.isVisible()) {
                        ((ViewContainer) rootView).addChild(v);
                    }
                }
            } else {
                if (TextUtils.equals(rootView.getTypeName(), "RecyclerLayout")) {
                    // A childless RecyclerLayout takes its items from the template's shared
                    // recycler item list, each built with this container as parent.
                    List<LayoutTemplate.LayoutNode> recyclerItems = template.getRecyclerItems();
                    if (recyclerItems != null && recyclerItems.size() > 0) {
                        for (LayoutTemplate.LayoutNode child : recyclerItems) {
                            TemplateWidget<View> v = createView(child, rootView);
                            if (v != null && v.isVisible()) {
                                ((ViewContainer) rootView).addChild(v);
                            }
                        }
                    }
                }
                // Childless containers return here, so their layout params are not applied and
                // rootView is not updated; the build methods assign the returned widget
                // themselves.
                return rootView;
            }
        }

        if (containerLayoutParams != null) {
            rootView.setLayoutParams(containerLayoutParams.toLayoutParams());
        }

        this.rootView = rootView;
        return rootView;
    }

    /**
     * 只负责填充数据，不依赖模板创建树结构
     */
    public final void applyData(TemplateWidget<View> view) {
        // Re-applies attributes with the current data to an existing tree; a null view, as before
        // any build, does nothing.
        if (view == null) {
            return;
        }
        JSONObject attributes = view.getAttributes();
        ViewContainer container = view.getContainer();
        ViewContainer.ContainerLayoutParams containerLayoutParams = null;
        if (container != null) {
            // Params come from the container recorded on the widget when the tree was built, not
            // from a parent argument.
            containerLayoutParams = container.newLayoutParams();
        }
        Iterator<String> iterator = attributes.keys();
        while (iterator.hasNext()) {
            String next = iterator.next();
            String attributeExp = attributes.optString(next);
            String value = ParamDecoder.decode(attributeExp, data);
            view.setProperty(next, value);
            if (containerLayoutParams != null) {
                containerLayoutParams.parseAttribute(context, next, value);
            }
        }

        // Handler, callback and bindings are read from the fields at this moment, so they must be
        // set before data is applied.
        view.setEventHandler(eventHandler);
        view.setCallback(callback);
        view.setBindings(bindings);


        if (view instanceof ViewContainer) {
            List<TemplateWidget<View>> children = ((ViewContainer) view).getChildren();
            if (children != null && children.size() > 0) {
                // Children are filled and refreshed before this view's params are set and it
                // refreshes, so the tree refreshes bottom-up.
                for (TemplateWidget<View> child : children) {
                    applyData(child);
                }
            }
        }

        if (containerLayoutParams != null) {
            view.setLayoutParams(containerLayoutParams.toLayoutParams());
        }

        view.refresh();
    }

    public void render(JSONObject globalData) {
        // Data is pushed to every node first, then attributes are decoded; with no tree both steps
        // return at once.
        this.data = globalData;
        setDataRecursive(rootView, globalData);
        applyData(rootView);
    }

    /**
     * Builds the same tree as createView but also sets the template's default style and applies
     * layout params before the children are built, so childless containers get their params too.
     */
    public TemplateWidget<View> createViewTree(LayoutTemplate.LayoutNode info,
                                          TemplateWidget<View> parent) {
        if (info == null || info.attributes == null) {
            return null;
        }

        String typeName = info.type;
        AdUnitConfig creator = WidgetRegistry.registry.get(typeName);
        if (creator == null) {
            return null;
        }
        TemplateWidget<View> view = creator.createWidget(context);
        if (view == null) {
            return null;
        }

        JSONObject json = info.attributes;
        view.setId(ParamDecoder.decode(info.idExpression, data));
        view.setTypeName(typeName);
        view.setAttributes(json);
        view.setLayoutNode(info);
        // Reads the template field, so a template must already be parsed when this is called
        // directly.
        view.setDefaultStyle(template.defaultStyle);
        view.setStyle(style);

        Iterator<String> iterator = json.keys();

        ViewContainer.ContainerLayoutParams layoutParams = null;
        if (parent instanceof ViewContainer) {
            layoutParams = ((ViewContainer) parent).newLayoutParams();
            view.setContainer((ViewContainer) parent);
        }
        while (iterator.hasNext()) {
            String next = iterator.next();
            String attributeExp = json.optString(next);
            String value = ParamDecoder.decode(attributeExp, data);
            view.setProperty(next, value);
            if (layoutParams != null) {
                layoutParams.parseAttribute(context, next, value);
            }
        }

        if (layoutParams != null) {
            view.setLayoutParams(layoutParams.toLayoutParams());
        }

        if (view instanceof ViewContainer) {
            // 有子节点就忽略RecyclerItems
            if (info.children != null && info.children.size() > 0) {
                for (LayoutTemplate.LayoutNode child : info.children) {
                    TemplateWidget<View> childView = createViewTree(child, view);
                    // Children are attached with the params already computed for them.
                    if (childView != null && childView.isVisible()) {
                        ((ViewContainer) view).addChild(childView, childView.getLayoutParams());
                    }
                }
            } else {
                if (TextUtils.equals(view.getTypeName(), "RecyclerLayout")) {
                    List<LayoutTemplate.LayoutNode> recyclerItems = template.getRecyclerItems();
                    if (recyclerItems != null && recyclerItems.size() > 0) {
                        for (LayoutTemplate.LayoutNode child : recyclerItems) {
                            TemplateWidget<View> childView = createViewTree(child, view);
                            if (childView != null && childView.isVisible()) {
                                ((ViewContainer) view).addChild(childView);
                            }
                        }
                    }
                }
                return view;
            }
        }
        rootView = view;
        return view;
    }

    public TemplateWidget<View> buildFromJson(JSONObject json) {
        // Parses with the current data field and no global defaults; data is not updated here, so
        // ids are decoded against whatever data was set earlier.
        template = new LayoutTemplate(json, data, null);
        if (this.callback instanceof AdRequestHandler) {
            ((AdRequestHandler) this.callback).templateVersion = template.version;
        }
        LayoutTemplate.LayoutNode node = template.parseNode(template.rootNode, null);
        rootView = createView(node, null);
        return rootView;
    }

    /**
     * Stores the data before parsing so both the template and the id expressions see it, then
     * builds and fills the tree in one step.
     */
    public TemplateWidget<View> buildFromJsonWithDefaults(JSONObject json, JSONObject data, JSONObject globalDefaults) {
        this.data = data;
        template = new LayoutTemplate(json, data, globalDefaults);
        if (this.callback instanceof AdRequestHandler) {
            ((AdRequestHandler) this.callback).templateVersion = template.version;
        }
        LayoutTemplate.LayoutNode node = template.parseNode(template.rootNode, null);
        rootView = createViewTree(node, null);

        // Decodes the attributes a second time and also attaches handlers and refreshes each
        // widget, which createViewTree does not do.
        applyData(rootView);

        return rootView;
    }


    /**
     * 递归绑定数据，更新当前view的属性，已经子view的属性
     *
     * @param view view
     */
    public void bindValues(TemplateWidget view) {
        // Only views with a container have their attributes re-decoded and params rebuilt; a root
        // without a container is skipped but its children are still visited.
        if (view == null) {
            return;
        }

        ViewContainer container = view.getContainer();
        if (container != null) {
            ViewContainer.ContainerLayoutParams containerLayoutParams = container.newLayoutParams();
            Iterator<String> iterator = view.getAttributes().keys();
            while (iterator.hasNext()) {
                String next = iterator.next();
                String attributeExp = view.getAttributes().optString(next);
                String value = ParamDecoder.decode(attributeExp, this.data);
                view.setProperty(next, value);
                containerLayoutParams.parseAttribute(context, next, value);
            }
            view.setLayoutParams(containerLayoutParams.toLayoutParams());
        }

        if (view instanceof ViewContainer) {
            List<TemplateWidget<View>> children = ((ViewContainer) view).getChildren();
            if (children != null && children.size() > 0) {
                for (TemplateWidget<View> child : children) {
                    bindValues(child);
                }
            }
        }
    }

    public void setDataRecursive(TemplateWidget view, JSONObject data) {
        if (view == null) {
            return;
        }
        if (view instanceof ViewContainer) {
            // Both branches give the same data object to each node; containers then pass it down
            // to all children.
            view.setData(data);
            List<TemplateWidget<View>> children = ((ViewContainer) view).getChildren();
            if (children != null && children.size() > 0) {
                for (TemplateWidget<View> child : children) {
                    setDataRecursive(child, data);
                }
            }
        } else {
            view.setData(data);
        }
    }
}
