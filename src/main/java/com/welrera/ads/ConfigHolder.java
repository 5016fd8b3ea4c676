package com.welrera.ads;

public class ConfigHolder {

    // role: plugin — whether the ad plug-in's classes may be used; PluginLoader resolves it once.
    public static Boolean pluginClassFound;
}
