package com.vivo.adloadsdk.activity;

import android.app.Application;
import android.content.Context;

/**
 * The plug-in's Application: runs on a plug-in context, so plug-in code reaches its own
 * resources and classes through it.
 */
public class PluginApplication extends Application {

    public PluginApplication(Context pluginContext) {
        attachBaseContext(pluginContext);
    }
}
