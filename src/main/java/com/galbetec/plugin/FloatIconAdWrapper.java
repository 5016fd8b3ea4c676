/*
 * Wraps a floating icon ad, creating it by reflection from the dynamically loaded plugin or
 * directly from the built-in SDK class, depending on plugin availability at construction time.
 * loadAd, showAd, showAdWithSize and destroy each prefer the direct object, otherwise invoke the
 * same-named plugin method by reflection, and do nothing when no plugin instance exists. No class
 * reference is kept here, so the guards check only the instance. Reflection failures are logged,
 * not thrown.
 */
package com.galbetec.plugin;

import android.app.Activity;

import com.welrera.ads.PluginLoader;
import com.vivo.adloadsdk.LightApp;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdPlugin;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;

/**
 * 包装浮标
 */
public class FloatIconAdWrapper {
    /**
     * Non-null only when the plugin was unavailable at construction time, and then it takes
     * precedence in every method.
     */
    private UnifiedVivoFloatIconAdPlugin directPlugin;
    private Object pluginInstance;
    private static final String TAG = "e";

    public FloatIconAdWrapper(Activity activity, AdParams adParams, UnifiedVivoFloatIconAdListener unifiedVivoFloatIconAdListener) {
        if (PluginLoader.isPluginAvailable()) {
            //广告SDK插件可用
            Class<?> cls = LightApp.getInstance().loadPluginClass(activity, "com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdPlugin");
            // A Throwable here is logged and leaves pluginInstance null, which turns every later
            // call into a no-op.
            try {
                pluginInstance = ReflectUtils.newInstance(cls, new Class[]{Activity.class,
                                AdParams.class, UnifiedVivoFloatIconAdListener.class},
                        new Object[]{activity, adParams, unifiedVivoFloatIconAdListener});
                VADLog.d(TAG, "UnifiedVivoFloatIconAdPlugin create finish");
            } catch (Throwable th) {
                VADLog.print(th);
            }
        } else {
            //广告SDK插件不可用
            directPlugin = new UnifiedVivoFloatIconAdPlugin(activity, adParams, unifiedVivoFloatIconAdListener);
        }
    }

    public void showAd(Activity context) {
        if (directPlugin != null) {
            directPlugin.showAd(context);
            return;
        }

        if (pluginInstance == null) {
            return;
        }

        try {
            // Looking up the method with Activity.class alone selects the one-argument showAd, not
            // the three-argument overload used by showAdWithSize.
            ReflectUtils.invokeMethod(pluginInstance, "showAd", new Class[]{Activity.class}, new Object[]{context});
        } catch (Exception e) {
            VADLog.print(e);
        }
    }

    /**
     * 拉广告
     */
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
     * 展示广告
     */
    public void showAdWithSize(Activity activity, int i, int i2) {
        // Both ints go unchanged to showAd(Activity, int, int).
        if (directPlugin != null) {
            directPlugin.showAd(activity, i, i2);
            return;
        }

        if (pluginInstance == null) {
            return;
        }

        try {
            // Declaring the types as int.class matches the primitive overload, and reflection
            // unboxes the Integer values.
            ReflectUtils.invokeMethod(pluginInstance, "showAd", new Class[]{Activity.class, int.class, int.class},
                    new Object[]{activity, Integer.valueOf(i), Integer.valueOf(i2)});
        } catch (Exception e) {
            VADLog.print(e);
        }
    }

    public void destroy() {
        if (directPlugin != null) {
            directPlugin.destroy();
            return;
        }

        if (pluginInstance == null) {
            return;
        }

        try {
            ReflectUtils.invokeMethod(pluginInstance, "destroy", null, null);
        } catch (Exception e) {
            VADLog.print(e);
        }
    }
}
