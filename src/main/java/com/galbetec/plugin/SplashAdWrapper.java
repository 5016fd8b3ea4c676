/*
 * Wraps a splash ad, created either from the dynamically loaded plugin by reflection or from the
 * built-in SDK class. Unlike the other wrappers, the constructor does nothing: createPlugin must
 * run before loadAd or destroy, or both fields stay null and those calls silently do nothing. Both
 * methods prefer the direct object, then the plugin instance, and log reflection failures.
 */
package com.galbetec.plugin;

import android.content.Context;

import com.welrera.ads.PluginLoader;
import com.vivo.adloadsdk.LightApp;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.splash.pro.ProVivoSplashAdListener;
import com.vivo.mobilead.unified.splash.pro.ProVivoSplashAdPlugin;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;

/**
 * 包装动态加载插件的开屏
 */
public class SplashAdWrapper {
    private ProVivoSplashAdPlugin directPlugin;
    private Object pluginInstance;
    private static final String TAG = "c";

    public void destroy() {
        if (directPlugin != null) {
            directPlugin.destroy();
            return;
        }

        // Also reached when createPlugin was never called.
        if (pluginInstance == null) {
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

        if (pluginInstance == null) {
            return;
        }

        try {
            ReflectUtils.invokeMethod(pluginInstance, "loadAd", null, null);
        } catch (Exception e) {
            VADLog.print(e);
        }
    }


    /**
     * The argument order is Context, listener, params, unlike the other wrappers, and both
     * creation paths keep that order.
     */
    public void createPlugin(Context context, ProVivoSplashAdListener proVivoSplashAdListener, AdParams adParams) {
        if (PluginLoader.isPluginAvailable()) {

            Class<?> cls = LightApp.getInstance().loadPluginClass(context, "com.vivo.mobilead.unified.splash.pro.ProVivoSplashAdPlugin");
            try {
                // A Throwable here is logged and leaves pluginInstance null, so loadAd and destroy
                // become no-ops.
                pluginInstance = ReflectUtils.newInstance(cls, new Class[]{Context.class,
                                ProVivoSplashAdListener.class, AdParams.class},
                        new Object[]{context, proVivoSplashAdListener, adParams});
                VADLog.d(TAG, "ProVivoSplashAdPlugin create finish");
            } catch (Throwable th) {
                VADLog.print(th);
            }
        } else {
            //广告SDK插件不可用
            directPlugin = new ProVivoSplashAdPlugin(context, proVivoSplashAdListener, adParams);
        }
    }
}
