/*
 * Base for loaders that turn a plugin page name and a parameter into a result of type R. load
 * reports a start event, builds or reuses the plugin's class loader and context, and registers
 * that loader with PluginManager. It then calls the subclass's doLoad and reports failure or
 * success together with the elapsed milliseconds. loadById and loadCurrent only look up the
 * PluginDexInfo before delegating to load.
 */
package com.vivo.adloadsdk.loader;

import android.content.Context;

import com.vivo.adloadsdk.Logger;
import com.vivo.adloadsdk.activity.base.PluginContext;
import com.vivo.adloadsdk.datareporter.DataReporter;
import com.vivo.adloadsdk.manager.PluginManager;

import java.util.Arrays;

public abstract class PluginLoader<P, R> {

    public abstract R doLoad(Context context, PluginDexInfo info, String name, P param) throws PluginLoadException;

    /**
     * The class loader is built once per PluginDexInfo and cached in info.classLoader, so later
     * calls and doLoad share it. When classBasePath is set, its entries become the allowed class
     * prefixes.
     */
    public ClassLoader getPluginClassLoader(PluginDexInfo info, Context host) {
        PluginClassLoader classLoader = info.classLoader;
        if (classLoader == null) {
            classLoader = new PluginClassLoader(info.getApkFilePath(), info.oDexPath, info.libraryPath, host.getClassLoader());
            Logger.d("PluginClassLoader", "PluginClassLoader create " + info.version);
            String[] prefixes = info.classBasePath;
            if (prefixes != null) {
                classLoader.setAllowedPrefixes(Arrays.asList(prefixes));
            }
            info.classLoader = classLoader;
        }
        return classLoader;
    }

    public Context createPluginContext(Context app, PluginDexInfo info) {
        PluginContext context = new PluginContext();
        context.init(info, app, (PluginClassLoader) this.getPluginClassLoader(info, app));
        return context;
    }

    /**
     * Returns null when info is missing or doLoad throws. The reports use status 0 for the start,
     * -1 for a failure and 1 for a success.
     */
    public R load(Context app, P param, PluginDexInfo info, String name) {
        R result = null;
        DataReporter.report(info, name, 0, 0L, this.getClass().getSimpleName(), null);
        long start = System.currentTimeMillis();
        if (info == null) {
            Logger.e("loadPlugin", "start load but info is null " + name);
            DataReporter.report(info, name, -1, 0L, this.getClass().getSimpleName(), new Exception("load err info is null"));
            return null;
        }
        ClassLoader classLoader;
        Context pluginContext = createPluginContext(app, info);
        // A null plugin context means the subclass works with the host Context, so the class
        // loader is built directly instead of being read from a context.
        if (pluginContext == null) {
            classLoader = getPluginClassLoader(info, app);
            pluginContext = app;
        } else {
            classLoader = pluginContext.getClassLoader();
        }
        PluginManager.getInstance().registerClassLoader(info, classLoader);
        try {
            result = doLoad(pluginContext, info, name, param);
        } catch (PluginLoadException e) {
            Logger.e("loadPlugin", "load err " + e);
            DataReporter.report(info, name, -1, System.currentTimeMillis() - start, this.getClass().getSimpleName(), e);
        }
        if (result != null) {
            DataReporter.report(info, name, 1, System.currentTimeMillis() - start, this.getClass().getSimpleName(), null);
        }
        Logger.d("loadPlugin", "load finish result = " + result + ", and cost " + (System.currentTimeMillis() - start));
        return result;
    }

    public R loadById(Context app, P param, int id, String name) {
        return load(app, param, PluginManager.getInstance().getPluginById(id), name);
    }

    public R loadCurrent(Context app, P param, String name) {
        return load(app, param, PluginManager.getInstance().getCurrentPlugin(), name);
    }
}
