/*
 * Wraps a splash ad the same way as the other proxies: the constructor either loads the plugin
 * class through LightApp and builds it by reflection, or builds UnifiedVivoSplashAdPlugin
 * directly. Every method here looks up its target on pluginClass with java.lang.reflect and
 * invokes it on pluginInstance, requiring both to be non-null. directPlugin takes precedence
 * whenever it is set. Failures are logged and swallowed.
 */
package com.galbetec.plugin;

import android.app.Activity;

import com.welrera.ads.PluginLoader;
import com.vivo.adloadsdk.LightApp;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdPlugin;
import com.vivo.mobilead.util.VADLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class SplashAdProxy {

    private static final String TAG = "i";

    private Object pluginInstance;

    private Class pluginClass;

    private UnifiedVivoSplashAdPlugin directPlugin;

    public SplashAdProxy(Activity activity, UnifiedVivoSplashAdListener adListener, AdParams params) {
        if (PluginLoader.isPluginAvailable()) {
            pluginClass = LightApp.getInstance().loadPluginClass(activity, "com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdPlugin");
            //初始化插件
            try {
                // Parameter order here is Activity, listener, params, matching the constructor's
                // own argument order; any failure, including a null pluginClass, is caught and
                // leaves pluginInstance null.
                Constructor constructor = pluginClass.getConstructor(Activity.class, UnifiedVivoSplashAdListener.class, AdParams.class);
                pluginInstance = constructor.newInstance(activity, adListener, params);
                VADLog.d(TAG, "UnifiedVivoSplashAdPlugin create finish");
            } catch (Throwable e) {
                VADLog.print(e);
            }
        } else {
            directPlugin = new UnifiedVivoSplashAdPlugin(activity, adListener, params);
        }
    }

    public void destroy() {
        if (null != directPlugin) {
            directPlugin.destroy();
        } else if (null != pluginClass && null != pluginInstance) {
            try {
                // getDeclaredMethod searches only methods declared directly on the loaded class,
                // not inherited ones.
                Method method = pluginClass.getDeclaredMethod("destroy");
                method.invoke(pluginInstance);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

    /**
     * Every failure path ends at the shared -1001 return, including missing instances, a lookup
     * error, or a null result that cannot be unboxed.
     */
    public int getPrice() {
        if (null != directPlugin) {
            return directPlugin.getPrice();
        } else if (null != pluginClass && null != pluginInstance) {
            try {
                Method method = pluginClass.getDeclaredMethod("getPrice");
                return (int) method.invoke(pluginInstance);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
        return -1001;
    }

    /**
     * Returns an empty string on a failed or skipped call; a null from the plugin is passed
     * through.
     */
    public String getPriceLevel() {
        if (null != directPlugin) {
            return directPlugin.getPriceLevel();
        } else if (null != pluginClass && null != pluginInstance) {
            try {
                Method method = pluginClass.getDeclaredMethod("getPriceLevel");
                return (String) method.invoke(pluginInstance);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
        return "";
    }

    /**
     * Nothing happens if neither instance exists, so loadAd before a successful build is a silent
     * no-op.
     */
    public void loadAd() {
        if (null != directPlugin) {
            directPlugin.loadAd();
        } else if (null != pluginClass && null != pluginInstance) {
            try {
                Method method = pluginClass.getDeclaredMethod("loadAd");
                method.invoke(pluginInstance);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

    public void sendWinNotification(int price) {
        if (null != directPlugin) {
            directPlugin.sendWinNotification(price);
        } else if (null != pluginClass && null != pluginInstance) {
            try {
                // getMethod searches public methods, including inherited ones, and matches the
                // Integer parameter types exactly as listed.
                Method method = pluginClass.getMethod("sendWinNotification", Integer.class);
                method.invoke(pluginInstance, price);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

    public void sendLossNotification(int winnerPrice, int lossReason, int channelId, String adId) {
        if (null != directPlugin) {
            directPlugin.sendLossNotification(winnerPrice, lossReason, channelId, adId);
        } else if (null != pluginClass && null != pluginInstance) {
            try {
                // The int arguments are boxed by the varargs invoke and must line up with the four
                // listed parameter types.
                Method method = pluginClass.getMethod("sendLossNotification", Integer.class, Integer.class, Integer.class, String.class);
                method.invoke(pluginInstance, winnerPrice, lossReason, channelId, adId);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

}
