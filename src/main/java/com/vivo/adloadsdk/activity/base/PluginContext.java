/*
 * Wraps a host context so a plug-in's code sees its own class loader, resources and package name.
 * init must be called before anything else: it attaches the base, reads the APK's package info
 * from the archive and loads its resources. If the APK holds no readable resources, it falls back
 * to the host's resources and package name. The layout inflater is cloned onto this context once
 * and then reused.
 */
package com.vivo.adloadsdk.activity.base;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.vivo.adloadsdk.Logger;
import com.vivo.adloadsdk.loader.PluginClassLoader;
import com.vivo.adloadsdk.loader.PluginDexInfo;

/**
 * A host context that serves a plug-in's class loader, resources and package name. When the
 * plug-in's APK holds no readable resources, the host's are served.
 */
public class PluginContext extends ContextWrapper {

    private ClassLoader classLoader;

    private Resources resources;

    private String packageName;

    private LayoutInflater inflater;

    public PluginContext() {
        // No base context yet; init attaches one, and until then every inherited call lacks a
        // base.
        super(null);
    }

    public void init(PluginDexInfo info, Context base, PluginClassLoader classLoader) {
        attachBaseContext(base);
        this.classLoader = classLoader;
        String apk = info.getApkFilePath();
        if (!TextUtils.isEmpty(apk)) {
            PackageManager pm = base.getPackageManager();
            PackageInfo packageInfo = pm.getPackageArchiveInfo(apk, 0);
            if (packageInfo != null && packageInfo.applicationInfo != null) {
                // An archive's package info points nowhere on disk, so both source paths are set
                // to the APK before resources are built from it.
                packageInfo.applicationInfo.sourceDir = apk;
                packageInfo.applicationInfo.publicSourceDir = apk;
                try {
                    resources = pm.getResourcesForApplication(packageInfo.applicationInfo);
                    packageName = packageInfo.packageName;
                } catch (Exception e) {
                    Logger.w("PluginContext", "plugin resources err " + apk, e);
                }
            }
        }
        // Also covers an empty path or an unparsable archive, so getResources and getAssets never
        // see null after init.
        if (resources == null) {
            resources = base.getResources();
            packageName = base.getPackageName();
        }
    }

    @Override
    public ClassLoader getClassLoader() {
        // With no plug-in loader given, the host base's loader is used.
        return classLoader != null ? classLoader : super.getClassLoader();
    }

    @Override
    public Resources getResources() {
        return resources;
    }

    @Override
    public AssetManager getAssets() {
        return resources.getAssets();
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public Object getSystemService(String name) {
        // Views inflated here must see the plug-in's resources, not the host's.
        if (LAYOUT_INFLATER_SERVICE.equals(name)) {
            if (inflater == null) {
                inflater = LayoutInflater.from(getBaseContext()).cloneInContext(this);
            }
            return inflater;
        }
        return super.getSystemService(name);
    }
}
