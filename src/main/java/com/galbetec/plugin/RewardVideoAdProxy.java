/*
 * Wraps a reward video ad behind one API, whether the ad code comes from a loaded plugin or is
 * linked in directly. The constructor picks the path once from PluginLoader and sets either
 * directPlugin, or pluginClass and pluginInstance. Every later method checks directPlugin first
 * and otherwise calls the same-named method on pluginInstance by reflection. Reflection errors are
 * logged and swallowed, so calls after a failed build do nothing, and the price getters return
 * fallback values instead.
 */
package com.galbetec.plugin;

import android.app.Activity;
import android.content.Context;

import com.welrera.ads.PluginLoader;
import com.vivo.adloadsdk.LightApp;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdPlugin;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * 激励视频广告插件代理
 */
public class RewardVideoAdProxy {

    private static final String TAG = "h";

    /**
     * Set only on the plugin path, and only if construction succeeded; null otherwise.
     */
    private Object pluginInstance;

    /**
     * Kept so loadAd and showAd can look up methods on the loaded class; the other methods go
     * through ReflectUtils instead.
     */
    private Class pluginClass;

    private UnifiedVivoRewardVideoAdPlugin directPlugin;

    public RewardVideoAdProxy(Context context, AdParams adParams, UnifiedVivoRewardVideoAdListener listener) {
        if (PluginLoader.isPluginAvailable()) {
            pluginClass = LightApp.getInstance().loadPluginClass(context, "com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdPlugin");
            //初始化插件
            try {
                // The parameter types must match a public constructor of the loaded class in this
                // order; if loadPluginClass gave null, the NullPointerException here is caught
                // below like any other failure.
                Constructor constructor = pluginClass.getConstructor(Context.class, AdParams.class, UnifiedVivoRewardVideoAdListener.class);
                pluginInstance = constructor.newInstance(context, adParams, listener);
                VADLog.d(TAG, "UnifiedVivoRewardVideoAdPlugin create finish");
            } catch (Throwable e) {
                VADLog.print(e);
            }
        } else {
            directPlugin = new UnifiedVivoRewardVideoAdPlugin(context, adParams, listener);
        }
    }

    public void destroy() {
        if (null != directPlugin) {
            directPlugin.destroy();
        } else if (null != pluginInstance) {
            try {
                ReflectUtils.invokeMethod(pluginInstance, "destroy", null, null);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

    /**
     * Returns -1001 when neither instance exists or the reflective call fails, including when the
     * cast unboxes a null result.
     */
    public int getPrice() {
        if (null != directPlugin) {
            return directPlugin.getPrice();
        } else if (null != pluginInstance) {
            try {
                return (int) ReflectUtils.invokeMethod(pluginInstance, "getPrice", null, null);
            } catch (Exception e) {
                VADLog.print(e);
                return -1001;
            }
        } else {
            return -1001;
        }
    }

    /**
     * Falls back to an empty string when no instance exists or the call fails.
     */
    public String getPriceLevel() {
        if (null != directPlugin) {
            return directPlugin.getPriceLevel();
        } else if (null != pluginInstance) {
            try {
                return (String) ReflectUtils.invokeMethod(pluginInstance, "getPriceLevel", null, null);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
        return "";
    }

    public void loadAd() {
        if (null != directPlugin) {
            directPlugin.loadAd();
        } else if (null != pluginClass && null != pluginInstance) {
            try {
                // getDeclaredMethod finds only a method declared on the plugin class itself, so an
                // inherited loadAd would raise NoSuchMethodException, which is logged.
                Method method = pluginClass.getDeclaredMethod("loadAd");
                method.invoke(pluginInstance);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

    public void showAd(Activity activity) {
        if (null != directPlugin) {
            directPlugin.showAd(activity);
        } else if (null != pluginClass && null != pluginInstance) {
            try {
                // The Activity parameter type is given so the one-argument showAd is found.
                Method method = pluginClass.getDeclaredMethod("showAd", Activity.class);
                method.invoke(pluginInstance, activity);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

    public void setMediaListener(MediaListener listener) {
        if (null != directPlugin) {
            directPlugin.setMediaListener(listener);
        } else if (null != pluginInstance) {
            try {
                ReflectUtils.invokeMethod(pluginInstance, "setMediaListener",
                        new Class[]{MediaListener.class}, new Object[]{listener});
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

    public void sendWinNotification(int price) {
        if (null != directPlugin) {
            directPlugin.sendWinNotification(price);
        } else if (null != pluginInstance) {
            try {
                // int.class matches a primitive parameter; reflection unboxes the boxed price when
                // invoking.
                ReflectUtils.invokeMethod(pluginInstance, "sendWinNotification",
                        new Class[]{int.class}, new Object[]{price});
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

    public void sendLossNotification(int winnerPrice, int lossReason, int channelId, String adId) {
        if (null != directPlugin) {
            directPlugin.sendLossNotification(winnerPrice, lossReason, channelId, adId);
        } else if (null != pluginInstance) {
            try {
                // Types are listed in the same order as the arguments: winner price, loss reason,
                // channel id, ad id.
                ReflectUtils.invokeMethod(pluginInstance, "sendLossNotification",
                        new Class[]{int.class, int.class, int.class, String.class}, new Object[]{winnerPrice, lossReason, channelId, adId});
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

}
