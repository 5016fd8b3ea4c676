/*
 * Creates a native ad object in one of two ways, chosen once in the constructor. If PluginLoader
 * reports a plugin available, the class is loaded through LightApp and built by reflection into
 * pluginInstance. Otherwise VivoNativeAdPlugin is built directly into directPlugin. loadAd then
 * forwards to whichever field is set.
 */
package com.galbetec.plugin;

import android.app.Activity;

import com.welrera.ads.PluginLoader;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.adloadsdk.LightApp;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAdPlugin;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;

public class NativeAdProxy {

    private static final String TAG = "j";

    private Object pluginInstance;

    private VivoNativeAdPlugin directPlugin;

    /**
     * A failed reflective build is logged and leaves both fields null, so loadAd later does
     * nothing.
     */
    public NativeAdProxy(Activity activity, NativeAdParams params, NativeAdListener listener) {
        if (PluginLoader.isPluginAvailable()){
            Class<?> pclass = LightApp.getInstance().loadPluginClass(activity,"com.vivo.mobilead.nativead.VivoNativeAdPlugin");
            try {
                pluginInstance = ReflectUtils.newInstance(pclass, new Class[]{Activity.class, NativeAdParams.class, NativeAdListener.class}, new Object[] {activity, params, listener});
                VADLog.d(TAG, "UnifiedVivoFloatIconAdPlugin create finish");
            } catch (Throwable e) {
                VADLog.print(e);
            }
        } else {
            directPlugin = new VivoNativeAdPlugin(activity, params, listener);
        }
    }

    public void loadAd() {
        if (null != directPlugin) {
            directPlugin.loadAd();
        } else if (null != pluginInstance) {
            try {
                // Null type and argument arrays select the no-argument loadAd; errors are logged,
                // not rethrown.
                ReflectUtils.invokeMethod(pluginInstance, "loadAd", null, null);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

}
