/*
 * Wraps a banner ad so that callers use one API, whether the ad object is created by reflection
 * from the dynamically loaded plugin or from the built-in SDK class. The constructor picks the
 * path once. loadAd and destroy then call the direct object when it exists, otherwise invoke the
 * same-named method by reflection, and do nothing if plugin creation failed.
 */
package com.galbetec.plugin;

import android.app.Activity;

import com.welrera.ads.PluginLoader;
import com.vivo.adloadsdk.LightApp;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdPlugin;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;

/**
 * 动态加载 banner 广告的包装类
 */
public class BannerAdWrapper {
    /**
     * Set only when the plugin is unavailable. When set, it wins in every method.
     */
    private UnifiedVivoBannerAdPlugin directPlugin;
    private Object pluginInstance;
    private Class pluginClass;
    private static final String TAG = "d";

    public BannerAdWrapper(Activity context, AdParams adParams, UnifiedVivoBannerAdListener unifiedVivoBannerAdListener) {

        if (PluginLoader.isPluginAvailable()) {
            pluginClass = LightApp.getInstance().loadPluginClass(context, "com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdPlugin");
            // Any Throwable during construction is logged and leaves pluginInstance null, so later
            // calls become no-ops.
            try {
                pluginInstance = ReflectUtils.newInstance(pluginClass,
                        new Class[]{Activity.class, AdParams.class, UnifiedVivoBannerAdListener.class},
                        new Object[]{context, adParams, unifiedVivoBannerAdListener});
                VADLog.d(TAG, "UnifiedVivoBannerAdPlugin create finish");
            } catch (Throwable th) {
                VADLog.print(th);
            }
        } else {
            //广告SDK插件不可用
            directPlugin = new UnifiedVivoBannerAdPlugin(context, adParams, unifiedVivoBannerAdListener);

        }
    }

    public void destroy() {
        if (directPlugin != null) {
            directPlugin.destroy();
            return;
        }

        if (pluginClass == null || pluginInstance == null) {
            return;
        }

        try {
            ReflectUtils.invokeMethod(pluginInstance, "destroy", null, null);
        } catch (Exception e) {
            VADLog.print(e);
        }
    }
    public void loadAd() {
        if (directPlugin != null) {
            directPlugin.loadAd();
            return;
        }

        // Reached only on the plugin path, where a failed construction turns loadAd into a no-op.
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
