/*
 * Wraps a native ad loader, creating it from the dynamically loaded plugin by reflection or from
 * the built-in SDK class when the plugin is unavailable. loadAd calls the direct object if
 * present, otherwise invokes the plugin's loadAd by reflection, and does nothing when plugin
 * creation failed.
 */
package com.galbetec.plugin;

import android.content.Context;

import com.welrera.ads.PluginLoader;
import com.vivo.adloadsdk.LightApp;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.vnative.ProVivoNativeAdListener;
import com.vivo.mobilead.unified.vnative.ProVivoNativeAdPlugin;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;

/**
 * 动态加载包装自渲染原生加载
 */
public class NativeAdLoader {
    private ProVivoNativeAdPlugin directPlugin;
    private Object pluginInstance;
    private Class pluginClass;
    private static final String TAG = "b";


    /**
     * Takes a Context rather than an Activity, matching the constructor signature looked up below.
     */
    public NativeAdLoader(Context context, AdParams adParams, ProVivoNativeAdListener proVivoNativeAdListener) {
        //判断插件是否可用
        if (PluginLoader.isPluginAvailable()) {
            pluginClass = LightApp.getInstance().loadPluginClass(context, "com.vivo.mobilead.unified.vnative.ProVivoNativeAdPlugin");
            try {
                // A null class from loadPluginClass makes getConstructor throw
                // NullPointerException. That is caught and logged with any other construction
                // failure, leaving pluginInstance null.
                pluginInstance = pluginClass.getConstructor(Context.class, AdParams.class, ProVivoNativeAdListener.class).newInstance(context, adParams, proVivoNativeAdListener);
                VADLog.d(TAG, "ProVivoNativeAdPlugin create finish");
            } catch (Throwable th) {
                VADLog.print(th);
            }
        } else {
            //广告SDK插件不可用
            directPlugin = new ProVivoNativeAdPlugin(context, adParams, proVivoNativeAdListener);
        }
    }

    public void loadAd() {
        if (directPlugin != null) {
            directPlugin.loadAd();
            return;
        }

        // With no plugin instance, loadAd is a no-op.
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
