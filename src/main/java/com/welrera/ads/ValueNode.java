/*
 * Evaluates leaf expression nodes: non-variable nodes return their stored value unchanged, while
 * variable nodes walk a dotted path through the JSON held under "default_key" in the map.
 */
package com.welrera.ads;

import com.bytedance.adsdk.f.f.it.f;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Leaf node: a constant, a data path read from the "default_key" object, or a bare token
 * (operator, bracket, comma) waiting to be folded by the parser.
 */
public class ValueNode implements ExpressionNode {

    public final NodeType type;
    public final Object value;
    public final String text;

    public ValueNode(NodeType type, Object value, String text) {
        this.type = type;
        this.value = value;
        this.text = text;
    }

    @Override
    public Object evaluate(Map<String, JSONObject> map) {
        if (type != f.VARIABLE) {
            return value;
        }
        Object current = map.get("default_key");
        // For "items.1.name", the object's "items" array is read, then its index 1, then that
        // entry's "name". A non-numeric part on an array becomes index -1, which yields null, and
        // any null or scalar reached before the last part returns null.
        for (String part : text.split("\\.")) {
            if (current instanceof JSONObject) {
                current = ((JSONObject) current).opt(part);
            } else if (current instanceof JSONArray) {
                current = ((JSONArray) current).opt(IntParser.parseOrDefault(part, -1));
            } else {
                return null;
            }
        }
        // JSON null is returned as Java null, the same as a missing key.
        return current == JSONObject.NULL ? null : current;
    }

    @Override
    public NodeType getNodeType() {
        return type;
    }

    @Override
    public String describe() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}
