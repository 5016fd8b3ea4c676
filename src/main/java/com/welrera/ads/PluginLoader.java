/*
 * Creates the vivo SDK's PluginInterfaceImpl, preferring a class loaded through LightApp when
 * plugin mode is available and otherwise instantiating it by reflection. Any throwable is logged
 * via VADLog and yields null.
 */
package com.welrera.ads;

import android.app.Application;

import com.vivo.adloadsdk.LightApp;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;

public class PluginLoader {

    public static volatile boolean pluginEnabled = true;

    public static long lastCheckTime = -1;

    public static Object createPluginInterface(Application application) {
        try {
            Class<?> pluginInterfaceClass = null;
            if (PluginLoader.isPluginAvailable()) {
                pluginInterfaceClass = LightApp.getInstance().loadPluginClass(application, "com.vivo.mobilead.adinterface.PluginInterfaceImpl");
            }
            // Reached when plugin mode is unavailable or LightApp returned no class.
            if (pluginInterfaceClass == null) {
                return ReflectUtils.newInstance("com.vivo.mobilead.adinterface.PluginInterfaceImpl");
            }
            // Class.newInstance needs an accessible no-arg constructor; whatever it throws lands
            // in the catch below.
            return pluginInterfaceClass.newInstance();
        } catch (Throwable e) {
            VADLog.print(e);
            return null;
        }
    }

    public static boolean isPluginAvailable() {
        // pluginEnabled is volatile, so a change made on another thread is seen on the next call.
        if (!pluginEnabled) {
            return false;
        }
        // Resolved once and cached for later calls.
        if (ConfigHolder.pluginClassFound == null) {
            synchronized (ConfigHolder.class) {
                if (ConfigHolder.pluginClassFound == null) {
                    ConfigHolder.pluginClassFound = Boolean.TRUE;
                }
            }
        }
        // Unboxes the cached Boolean; since it was just set to TRUE when null, only a FALSE
        // already stored in the field returns false here.
        if (!ConfigHolder.pluginClassFound) {
            return false;
        }
        return LightApp.getInstance().isPluginMode();
    }
}
