/*
 * Initializes an advertising SDK once per process. It prefers a dynamically loaded plugin and
 * falls back to the built-in SDK path in initPlugin. init2 first sets up the LightApp loader
 * through initLightApp, then wraps the caller's callback: success sets the shared volatile
 * initialized flag and flushes events held in EventReporter.pendingEvents, and failure retries on
 * the built-in path while a plugin is still reported available. The plugin manager is driven by
 * reflection in this order: getInstance, an optional useTestServer, setAgreePrivacyStrategy, then
 * init. checkRemoteUpdate2 builds its PluginManager from the application stored by init2, which is
 * null until init2 runs.
 */
package com.galbetec.plugin;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.welrera.ads.EventReporter;
import com.welrera.ads.PluginLoader;
import com.welrera.ads.PluginManager;
import com.vivo.adloadsdk.LightApp;
import com.vivo.adloadsdk.activity.PluginApplication;
import com.vivo.mobilead.bridge.PluginInterface;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdHelper;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;
import com.vivo.mobilead.utils.SafeVInitCallback;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 广告基础SDK初始化及检测更新
 *
 */
public class AdSdkManager {

    /**
     * 广告SDK是否初始化成功
     */
    private volatile boolean initialized;

    /**
     * 远程更新管理器
     */
    private volatile PluginManager remoteUpdater;

    /**
     * 上次检测更新的时间
     */
    public long getUpdateTime() {
        // Returns 0 until checkRemoteUpdate2 has created the updater.
        if (remoteUpdater != null) {
            return remoteUpdater.lastQueryTime;
        }
        return 0;
    }

    /**
     * 检测广告远程更新
     */
    public void checkRemoteUpdate2() {
        // Double-checked locking: the volatile field plus the second null test inside the lock
        // mean racing threads build only one PluginManager.
        if (remoteUpdater == null) {
            synchronized (this) {
                if (remoteUpdater == null) {
                    remoteUpdater = new PluginManager(application);
                }
            }
        }
        // Runs on every call, not only when the updater is new, so each call asks LightApp for a
        // fresh update check.
        LightApp.getInstance().checkRemoteUpdate(remoteUpdater);
    }

    /**
     * Reset at the start of each init2 call that is not short-circuited, and sent to EventReporter
     * as the start of the init window.
     */
    private long initStartTime;

    /**
     * Every caller passes -1 as the code. The plugin flag is cleared before the built-in helper is
     * initialized with the same callback, and the report is sent after that.
     */
    private void initPlugin(Application application, VAdConfig config, VInitCallback callback, int code, String msg) {
        //广告SDK插件不可用
        PluginLoader.pluginEnabled = false;
        VivoAdHelper.from().applicationInit(application, config, callback);
        //事件上报
        EventReporter.getInstance().report(application, msg, initStartTime, code, true);
    }

    /**
     * Holder idiom: the JVM creates the instance once, when this holder class is first
     * initialized.
     */
    public static class InstanceHolder {
        private static final AdSdkManager instance = new AdSdkManager();
        public static AdSdkManager get() {
            return instance;
        }
    }

    public static AdSdkManager getInstance() {
        return InstanceHolder.get();
    }

    private Application application;

    /**
     * Null before init2 has stored an application.
     */
    public Application getApplication2(){
        return application;
    }

    /**
     * @param application    当前应用
     * @param config    配置信息
     * @param testServer   测试服务器
     * @param agreePrivacy     true 同意隐私策略, false 不同意隐私策略
     * @param callback     初始化结果回调
     */
    public void init2(final Application application, final VAdConfig config, String testServer,
                      boolean agreePrivacy, VInitCallback callback) {
        // initialized becomes true only after success, so a call made while an earlier init is
        // still pending goes through the full path again. Exceptions thrown by the callback are
        // swallowed.
        if (initialized) {
            if (callback != null) {
                try {
                    callback.suceess();
                } catch (Throwable ignore) {
                }
            }
            return;
        }
        this.application = application;
        //初始化启动时间
        initStartTime = System.currentTimeMillis();
        //初始化轻应用
        initLightApp(application);
        //初始化回调包装
        VInitCallback callback2 = new SafeVInitCallback(callback) {
            // Passing this wrapper to initPlugin routes the built-in SDK's result back through
            // these same overrides.
            @Override
            public void failed(VivoAdError galbeTecError) {
                initialized = false;
                if (PluginLoader.isPluginAvailable()) {
                    //插件初始化失败，改用内置SDK初始化
                    initPlugin(application, config, this, -1, "init plugin error");
                } else {
                    super.failed(galbeTecError);
                }
            }

            @Override
            public void suceess() {
                // The caller is notified before the flag is set and before the queued events are
                // flushed.
                super.suceess();
                initialized = true;
                //事件上报
                EventReporter.getInstance().report(application, "", initStartTime, 1, initialized);
                //上报挂起的事件
                EventReporter reporter = EventReporter.getInstance();
                try {
                    // Events queued by the listener in initLightApp before success are forwarded
                    // one per name. For example, one queued "243" entry produces one reportPlugin
                    // call. Any exception skips the rest of the flush and leaves the map
                    // uncleared.
                    if (!((HashMap) reporter.pendingEvents).isEmpty()) {
                        PluginInterface pluginInterface = (PluginInterface) PluginLoader.createPluginInterface(application);
                        for (String name : (Set<String>) ((HashMap) reporter.pendingEvents).keySet()) {
                            // If the interface is null, the loop reports nothing, but the map is
                            // still cleared afterwards.
                            if (pluginInterface != null) {
                                pluginInterface.reportPlugin(name, (Map) ((HashMap) reporter.pendingEvents).get(name));
                            }
                        }
                        ((HashMap) reporter.pendingEvents).clear();
                    }
                } catch (Exception ignore) {
                }
            }
        };

        if (PluginLoader.isPluginAvailable()) {
            try {
                //广告SDK插件可用
                Class<?> clazz = LightApp.getInstance().loadPluginClass(application, "com.vivo.mobilead.manager.GalbeTecManagerPlugin");
                if (clazz != null) {
                    // getInstance is static, so it is invoked with a null receiver.
                    Method method = clazz.getMethod("getInstance");
                    Object manager = method.invoke(null);
                    if (manager != null) {
                        //初始化广告SDK
                        if (!TextUtils.isEmpty(testServer)) {
                            ReflectUtils.invokeMethod(manager, "useTestServer", new Class[]{String.class}, new Object[]{testServer});
                        }
                        // The privacy choice is passed before init is invoked.
                        ReflectUtils.invokeMethod(manager, "setAgreePrivacyStrategy", new Class[]{boolean.class}, new Object[]{agreePrivacy});
                        ReflectUtils.invokeMethod(manager, "init", new Class[]{Application.class, VAdConfig.class, VInitCallback.class}, new Object[]{application, config, callback2});
                    } else {
                        VADLog.e("AdInitHelper", "Failed to get plugin instance");
                        initPlugin(application, config, callback2, -1, "Plugin instance is null");
                    }
                } else {
                    //广告SDK插件不可用
                    PluginLoader.pluginEnabled = false;
                    initPlugin(application, config, callback2, -1, "loadPluginClass com.vivo.mobilead.manager.GalbeTecManagerPlugin error");
                }
            } catch (Exception e) {
                // Any reflection failure falls back to the built-in SDK, and the exception
                // message, which may be null, is used as the report message.
                VADLog.print(e);
                //广告SDK插件不可用
                initPlugin(application, config, callback2, -1, e.getMessage());
            }
        } else {
            //广告SDK插件不可用
            VivoAdHelper.from().applicationInit(application, config, callback2);
        }

    }

    /**
     * 初始化远程插件
     */
    private void initLightApp(final Application application) {
        // The safety check is enabled before init so that init runs with it on.
        LightApp.getInstance().setOpenSafetyCheck(true);
        LightApp.getInstance().init(application, new com.vivo.adloadsdk.datareporter.b() {
            @Override
            public void a(String name, HashMap<String, String> params) {
                VADLog.d("App", name + "  " + params);
                // Events with other names are only logged.
                if (TextUtils.equals(name, "243")) {
                    // After a successful init the event is forwarded at once. Before that it is
                    // stored under its name, so a later event with the same name replaces the
                    // earlier params until suceess flushes them.
                    if (initialized) {
                        try {
                            PluginInterface pluginInterface = (PluginInterface) PluginLoader.createPluginInterface(application);
                            if (pluginInterface != null) {
                                pluginInterface.reportPlugin(name, params);
                            }
                        } catch (Exception ignore) {
                        }
                    } else {
                        //初始化完成前先挂起，成功后再上报
                        ((HashMap) EventReporter.getInstance().pendingEvents).put(name, params);
                    }
                }
            }
        });
        //设置插件上下文
        com.vivo.adloadsdk.manager.entity.f pluginInfo = LightApp.getInstance().getReadyPlugin();
        // Runs only when a ready plugin, its application object and an available plugin all exist.
        // It hands that plugin application, as the Context, to the plugin's resources singleton.
        if (pluginInfo != null) {
            PluginApplication pluginApplication = LightApp.getInstance().getApplication(pluginInfo.a_4);
            if (pluginApplication != null && PluginLoader.isPluginAvailable()) {
                try {
                    Class<?> pluginResources = LightApp.getInstance().loadPluginClass(application, "com.vivo.mobilead.adinterface.PluginResoures");
                    if (pluginResources != null) {
                        Object obj = ReflectUtils.invokeStaticMethod(pluginResources, "getInstance", null, null);
                        if (obj != null) {
                            ReflectUtils.invokeMethod(obj, "registerPluginContext", new Class[]{Context.class}, new Object[]{pluginApplication});
                        }
                    }
                } catch (Throwable th) {
                    // Any throwable is logged and ignored, so init2 still proceeds with
                    // initialization.
                    VADLog.print(th);
                }
            }
        }
    }
}
