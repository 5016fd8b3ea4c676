/*
 * Does nothing and returns null, so the base load never reports it as a success.
 */
package com.vivo.adloadsdk.loader;

import android.content.Context;

class EmptyLoader extends PluginLoader {

    public EmptyLoader() {

    }

    @Override
    public Object doLoad(Context context, PluginDexInfo info, String name, Object param) {
        return null;
    }
}
