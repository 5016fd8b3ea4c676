package com.vivo.adloadsdk.loader;

/**
 * A component declared by a plug-in (activity or receiver), known by its class name.
 */
public class PluginComponentInfo {

    public String name;
}
