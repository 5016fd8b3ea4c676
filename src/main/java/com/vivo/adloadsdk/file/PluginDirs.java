/*
 * Builds and creates the plugin folders under the app's private files directory. There is one
 * "plugin" root, cached in a static field after the first lookup, and one subfolder per plugin
 * version that holds the "odex" and "lib" paths.
 */
package com.vivo.adloadsdk.file;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.adloadsdk.manager.entity.PluginInfo;

import java.io.File;

public class PluginDirs {

    private static String pluginDir;

    /**
     * Synchronized so that concurrent first calls create and cache the root only once. Later calls
     * return the cached path without checking that the folder still exists.
     */
    public synchronized static String getPluginDir(Context context) {
        if (!TextUtils.isEmpty(pluginDir)) {
            return pluginDir;
        }
        File file = new File(context.getFilesDir(), "plugin");
        if (!file.exists()) {
            file.mkdir();
        }
        pluginDir = file.getPath();
        return pluginDir;
    }

    public static String getEntityDir(Context context, PluginInfo pluginInfo) {
        // The folder is named by the version number, so version 12 gives "plugin/12".
        File file = new File(PluginDirs.getPluginDir(context), String.valueOf(pluginInfo.version));
        if (!file.exists()) {
            file.mkdir();
        }
        return file.getPath();
    }

    public static String getOdexPath(Context context, PluginInfo pluginInfo) {
        // Only builds the path string; the odex folder itself is not created here.
        return getEntityDir(context, pluginInfo) + File.separator + "odex";
    }


    public static String getLibPath(Context context, PluginInfo pluginInfo) {
        return getEntityDir(context, pluginInfo) + File.separator + "lib";
    }
}
