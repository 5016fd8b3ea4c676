/*
 * Describes an installed plug-in for the loader: where its APK, dex and native libraries live, its
 * version and type, and the components it declares. LightApp fills in the path, version, package,
 * type and the loadClassLoader flag when it restores the ready plug-in. The dex and lib
 * directories can be set later through their setters.
 */
package com.vivo.adloadsdk.manager.entity;

import com.vivo.adloadsdk.loader.PluginActivityInfo;
import com.vivo.adloadsdk.loader.PluginReceiverInfo;

import java.util.List;

/**
 * An installed plug-in: its APK, version, directories and declared components.
 */
public class PluginInfo {

    public String apkFilePath;

    public int version;

    public String packageName;

    public String pluginLabel;

    public String dexDir;

    public String hostName;

    public int hostVersion;

    public String certificate;

    public int type;

    public String libDir;

    /**
     * LightApp sets this to true when restoring the ready plug-in; it is read through
     * shouldLoadClassLoader.
     */
    public boolean loadClassLoader;

    public List<PluginActivityInfo> activities;

    public List<PluginReceiverInfo> receivers;

    /**
     * Package prefixes of the plug-in's own classes, separated by ';'.
     */
    public String classPatches;

    public String getApkFilePath() {
        return apkFilePath;
    }

    public int getVersion() {
        return version;
    }

    public int getType() {
        return type;
    }

    public boolean shouldLoadClassLoader() {
        return loadClassLoader;
    }

    public String getDexDir() {
        return dexDir;
    }

    public String getLibDir() {
        return libDir;
    }

    public void setDexDir(String dexDir) {
        this.dexDir = dexDir;
    }

    public void setLibDir(String libDir) {
        this.libDir = libDir;
    }

    /**
     * Returns the semicolon-separated package prefixes in classPatches.
     */
    public String getClassBasePath() {
        return classPatches;
    }
}
