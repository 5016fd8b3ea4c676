package com.welrera.ads;

import org.json.JSONObject;

public class ConfigHolder implements ValueMatcher {

    // Whether the ad plug-in's classes may be used; PluginLoader resolves it once.
    public static Boolean pluginClassFound;

    // expression function isDigit(value), kind 1
    public final int kind;

    public ConfigHolder(int kind) {
        this.kind = kind;
    }

    /**
     * True for a number, or for text made only of digits.
     */
    @Override
    public Object evaluate(JSONObject data, Object[] args) {
        Object value = args.length > 0 ? args[0] : null;
        if (value instanceof Number) {
            return true;
        }
        if (!(value instanceof String) || ((String) value).isEmpty()) {
            return false;
        }
        String text = (String) value;
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
