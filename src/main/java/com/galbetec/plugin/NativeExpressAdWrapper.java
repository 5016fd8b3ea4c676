/*
 * Wraps a native express ad, created either from the dynamically loaded plugin by reflection or
 * from the built-in SDK class, depending on plugin availability at construction time. loadAd
 * prefers the direct object and otherwise invokes the plugin method by reflection, logging any
 * failure.
 */
package com.galbetec.plugin;

import android.app.Activity;

import com.welrera.ads.PluginLoader;
import com.vivo.adloadsdk.LightApp;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdPlugin;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;

public class NativeExpressAdWrapper {
    private UnifiedVivoNativeExpressAdPlugin directPlugin;
    private Object pluginInstance;
    private Class pluginClass;
    private static final String TAG = "g";

    public NativeExpressAdWrapper(Activity activity, AdParams adParams, UnifiedVivoNativeExpressAdListener unifiedVivoNativeExpressAdListener) {
        if (PluginLoader.isPluginAvailable()) {
            pluginClass = LightApp.getInstance().loadPluginClass(activity, "com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdPlugin");
            try {
                // A null plugin class makes getConstructor throw NullPointerException. That is
                // caught and logged like any constructor failure, leaving pluginInstance null.
                pluginInstance = pluginClass.getConstructor(Activity.class, AdParams.class,
                        UnifiedVivoNativeExpressAdListener.class).newInstance(activity, adParams, unifiedVivoNativeExpressAdListener);
                VADLog.d(TAG, "UnifiedVivoBannerAdPlugin create finish");
            } catch (Throwable th) {
                VADLog.print(th);
            }
        } else {
            // Used when the plugin is unavailable, and then it takes precedence in loadAd.
            directPlugin = new UnifiedVivoNativeExpressAdPlugin(activity, adParams, unifiedVivoNativeExpressAdListener);
        }
    }

    public void loadAd() {
        if (directPlugin != null) {
            directPlugin.loadAd();
            return;
        }

        // A failed plugin construction turns loadAd into a no-op.
        if (pluginClass == null || pluginInstance == null) {
            return;
        }

        try {
            ReflectUtils.invokeMethod(pluginInstance, "loadAd", null, null);
        } catch (Exception e) {
            VADLog.print(e);
        }
    }
}
