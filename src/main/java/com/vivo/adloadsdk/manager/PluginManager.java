package com.vivo.adloadsdk.manager;

import android.util.SparseArray;

import com.vivo.adloadsdk.loader.PluginDexInfo;

/**
 * The loaded plug-ins by version, and the one the app runs with.
 */
public class PluginManager {

    private static final PluginManager INSTANCE = new PluginManager();

    private final SparseArray<PluginDexInfo> plugins = new SparseArray<>();

    private volatile PluginDexInfo currentPlugin;

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerClassLoader(PluginDexInfo info, ClassLoader classLoader) {
        // The loader is already on info (PluginLoader.getPluginClassLoader); the plug-in is
        // now reachable by its id.
        plugins.put(info.getVersion(), info);
    }

    public synchronized PluginDexInfo getPluginById(int id) {
        return plugins.get(id);
    }

    public PluginDexInfo getCurrentPlugin() {
        return currentPlugin;
    }

    public synchronized void setCurrentPlugin(PluginDexInfo info) {
        currentPlugin = info;
        if (info != null) {
            plugins.put(info.getVersion(), info);
        }
    }
}
