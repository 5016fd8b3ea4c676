/*
 * Wraps an interstitial ad, including its video variant, price queries and bid win/loss notices.
 * It creates the ad from the dynamically loaded plugin by reflection, or from the built-in SDK
 * class when the plugin is unavailable. Every method prefers the direct object, otherwise invokes
 * the same-named plugin method with matching parameter types. When construction failed, methods
 * with no result do nothing, and getPrice and getPriceLevel return their fallback values.
 * Reflection failures are logged, not thrown.
 */
package com.galbetec.plugin;

import android.app.Activity;

import com.welrera.ads.PluginLoader;
import com.vivo.adloadsdk.LightApp;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdPlugin;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;

/**
 * 包装插屏广告
 */
public class InterstitialAdWrapper {
    /**
     * Non-null only when the plugin was unavailable at construction time, and then it takes
     * precedence everywhere.
     */
    private UnifiedVivoInterstitialAdPlugin directPlugin;
    private Object pluginInstance;
    private Class pluginClass;
    private static final String TAG = "f";

    public InterstitialAdWrapper(Activity activity, AdParams adParams, UnifiedVivoInterstitialAdListener unifiedVivoInterstitialAdListener) {

        if (PluginLoader.isPluginAvailable()) {
            pluginClass = LightApp.getInstance().loadPluginClass(activity, "com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdPlugin");

            try {
                // getConstructor on a null class throws NullPointerException. That is caught
                // together with any constructor failure, logged, and leaves pluginInstance null.
                pluginInstance = pluginClass.getConstructor(Activity.class, AdParams.class,
                        UnifiedVivoInterstitialAdListener.class).newInstance(activity, adParams, unifiedVivoInterstitialAdListener);
                VADLog.d(TAG, "UnifiedVivoBannerAdPlugin create finish");
            } catch (Throwable th) {
                VADLog.print(th);
            }
        } else {
            //广告SDK插件不可用
            directPlugin = new UnifiedVivoInterstitialAdPlugin(activity, adParams, unifiedVivoInterstitialAdListener);
        }
    }

    public void showVideoAd(Activity activity) {
        if (directPlugin != null) {
            directPlugin.showVideoAd(activity);
            return;
        }

        if (pluginClass == null || pluginInstance == null) {
            return;
        }

        try {
            // The video path has its own showVideoAd, separate from showAd, and takes the Activity
            // to show in.
            ReflectUtils.invokeMethod(pluginInstance, "showVideoAd", new Class[]{Activity.class}, new Object[]{activity});
        } catch (Exception e) {
            VADLog.print(e);
        }

    }

    public String getPriceLevel() {
        if (directPlugin != null) {
            return directPlugin.getPriceLevel();
        }

        // An empty string is the result when no plugin instance exists or the reflective call
        // throws.
        String str = "";
        if (pluginClass == null || pluginInstance == null) {
            return str;
        }

        try {
            // The cast assumes the plugin method returns a String.
            return (String) ReflectUtils.invokeMethod(pluginInstance, "getPriceLevel", null, null);
        } catch (Exception e) {
            VADLog.print(e);
            return str;
        }
    }
    public void loadAd() {
        if (directPlugin != null) {
            directPlugin.loadAd();
            return;
        }

        if (pluginClass == null || pluginInstance == null) {
            return;
        }

        try {
            ReflectUtils.invokeMethod(pluginInstance, "loadAd", null, null);
        } catch (Exception e) {
            VADLog.print(e);
        }
    }

    public void loadVideoAd() {
        if (directPlugin !=null) {
            directPlugin.loadVideoAd();
            return;
        }

        if (pluginClass == null || pluginInstance == null) {
            return;
        }

        try {
            ReflectUtils.invokeMethod(pluginInstance, "loadVideoAd", null, null);
        } catch (Exception e) {
            VADLog.print(e);
        }
    }

     /**
     * 展示广告
     */
    public void showAd() {
        if (directPlugin != null) {
            directPlugin.showAd();
            return;
        }

        if (pluginClass == null || pluginInstance == null) {
            return;
        }

        try {
            ReflectUtils.invokeMethod(pluginInstance, "showAd", null, null);
        } catch (Exception e) {
            VADLog.print(e);
        }
    }

    public void setMediaListener(MediaListener mediaListener) {
        if (directPlugin != null) {
            directPlugin.setMediaListener(mediaListener);
            return;
        }

        if (pluginClass == null || pluginInstance == null) {
            return;
        }

        try {
            ReflectUtils.invokeMethod(pluginInstance, "setMediaListener", new Class[]{MediaListener.class},
                    new Object[]{mediaListener});
        } catch (Exception e) {
            VADLog.print(e);
        }
    }

    public int getPrice() {

        if (directPlugin != null) {
            return directPlugin.getPrice();
        }

        if (pluginClass == null || pluginInstance == null) {
            // -1001 is the result when no plugin instance exists.
            return -1001;
        }

        try {
            // Catching Throwable also covers a null or non-Integer result failing the cast or
            // unboxing, which then also yields -1001.
            return (Integer) ReflectUtils.invokeMethod(pluginInstance, "getPrice", null, null);
        } catch (Throwable e) {
            VADLog.print(e);
            return -1001;
        }
    }

    public void sendWinNotification(int winPrice) {

        if (directPlugin != null){
            directPlugin.sendWinNotification(winPrice);
            return;
        }

        if (pluginClass == null || pluginInstance == null) {
            return;
        }

        try {
            // winPrice is boxed for the argument array, and int.class matches the plugin's
            // primitive parameter.
            ReflectUtils.invokeMethod(pluginInstance, "sendWinNotification", new Class[]{int.class}, new Object[]{winPrice});
        } catch (Exception e) {
            VADLog.print(e);
        }
    }

    public void sendLossNotification(int winPrice, int losePrice, int n, String s) {
        if (directPlugin != null) {
            directPlugin.sendLossNotification(winPrice, losePrice, n, s);
            return;
        }

        if (pluginClass == null || pluginInstance == null) {
            return;
        }

        try {
            // All four values are passed unchanged, in the same order, to the four-argument plugin
            // method.
            ReflectUtils.invokeMethod(pluginInstance, "sendLossNotification",
                    new Class[]{int.class, int.class, int.class, String.class},
                    new Object[]{winPrice, losePrice, n, s});
        } catch (Exception e) {
            VADLog.print(e);
        }

    }

}
