/*
 * Turns a template's JSON into a tree of LayoutNodes. parseNode builds one node from its type, id
 * expression and props, then parses its children through parseNodes, which calls parseNode again
 * for each entry. rootNode holds the "main" JSON, and getRecyclerItems parses the "recycler" array
 * the same way.
 */
package com.welrera.ads;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A template as JSON: {"version": "3", "main": node, "recycler": [node...]}, where a node is
 * {"type": widget, "id": expression, "props": {attribute: value}, "children": [node...]}.
 */
public class LayoutTemplate {

    public final String version;
    public final JSONObject rootNode;
    public final JSONObject defaultStyle;
    public final JSONObject template;

    public LayoutTemplate(JSONObject template, JSONObject data, JSONObject defaults) {
        this.template = template;
        this.version = template.optString("version");
        this.rootNode = template.optJSONObject("main");
        this.defaultStyle = defaults;
    }

    public LayoutNode parseNode(JSONObject node, LayoutNode parent) {
        // A null node gives null, which parseNodes leaves out of its list.
        if (node == null) {
            return null;
        }
        LayoutNode result = new LayoutNode();
        result.type = node.optString("type");
        result.idExpression = node.optString("id");
        result.attributes = node.optJSONObject("props");
        // A node without "props" gets an empty object, so its attributes are never null.
        if (result.attributes == null) {
            result.attributes = new JSONObject();
        }
        result.children = parseNodes(node.optJSONArray("children"), result);
        return result;
    }

    public List<LayoutNode> getRecyclerItems() {
        // Each call parses the array again and returns new node objects, or an empty list when
        // "recycler" is missing.
        return parseNodes(template.optJSONArray("recycler"), null);
    }

    private List<LayoutNode> parseNodes(JSONArray array, LayoutNode parent) {
        List<LayoutNode> nodes = new ArrayList<>();
        // A missing array gives an empty list, and an entry that is not an object comes back null
        // from optJSONObject and is skipped.
        for (int i = 0; array != null && i < array.length(); i++) {
            LayoutNode child = parseNode(array.optJSONObject(i), parent);
            if (child != null) {
                nodes.add(child);
            }
        }
        return nodes;
    }

    public static class LayoutNode {
        public String type;
        public String idExpression;
        public JSONObject attributes;
        public List<LayoutNode> children;
    }
}
