/*
 * Inflates a plugin layout by name into a parent view group, resolving the name against the plugin
 * context that the base load creates.
 */
package com.vivo.adloadsdk.loader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

class ViewLoader extends PluginLoader<ViewGroup, View> {

    public ViewLoader() {
    }

    @Override
    public View doLoad(Context context, PluginDexInfo info, String layout, ViewGroup param) throws PluginLoadException {
        // An unknown layout name gives id 0, and inflating id 0 throws, which becomes a
        // PluginLoadException. With a non-null parent the returned view is that parent.
        int id = context.getResources().getIdentifier(layout, "layout", context.getPackageName());
        View view = null;
        try {
            view = LayoutInflater.from(context).inflate(id, param);
        } catch (Exception e) {
            throw new PluginLoadException(e);
        }
        return view;
    }

}
