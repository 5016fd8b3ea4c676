/*
 * Starts a plugin page as an Android activity by filling in the caller's Intent and launching it
 * from the caller's Context. doLoad picks the activity class in a fixed order. First comes a
 * "containerActivity" extra. Next comes a target class, taken from the part of the page name
 * before "/" or from the "P_A_C_CLASS" extra. Then comes the "P_P_A_CLASS" extra. Last comes a
 * container chosen from the page's declared launch mode and process. Because createPluginContext
 * returns null, the base load hands the host Context straight to doLoad.
 */
package com.vivo.adloadsdk.loader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.adloadsdk.Logger;
import com.vivo.adloadsdk.activity.SingleInstanceContainerActivity;
import com.vivo.adloadsdk.activity.SingleTaskContainerActivity;
import com.vivo.adloadsdk.activity.StandardContainerActivity;
import com.vivo.adloadsdk.activity.base.ContainerProxyActivity;

/**
 * A successful launch returns 0; any failure is thrown as PluginLoadException, which the base load
 * turns into a null result.
 */
class ActivityLoader extends PluginLoader<Intent, Integer> {

    public ActivityLoader() {
    }

    @Override
    public Integer doLoad(Context context, PluginDexInfo info, String name, Intent intent) throws PluginLoadException {
        String targetActivity = "";

        // A name such as "a.b.Container/page" splits into exactly two parts: the first must be a
        // class extending ContainerProxyActivity, and the second becomes the page name. Names with
        // no slash or with several slashes stay unchanged as the page.
        if (name.contains("/") && name.split("/").length == 2) {
            String[] split = name.split("/");
            targetActivity = split[0];
            if (!isContainerProxy(targetActivity)) {
                Logger.w("loadPlugin", "load activity err page not a containerActivity");
                throw new PluginLoadException(new Exception("load activity err page not a containerActivity"));
            }
            name = split[1];
        }
        // The plugin version and page name travel as extras so the launched container can tell
        // which plugin and page to show.
        Bundle extras = new Bundle();
        extras.putInt("plugin_id", info.getVersion());
        extras.putString("plugin_page", name);
        intent.putExtras(extras);

        PluginClassLoader classLoader = info.classLoader;

        // With the plugin class loader set, the receiving side can unparcel extras whose classes
        // live in the plugin.
        if (classLoader != null) {
            intent.setExtrasClassLoader(classLoader);
        }
        //未从name中解析到目标类时，使用intent中参数指定的类
        if (TextUtils.isEmpty(targetActivity)) {
            targetActivity = intent.getStringExtra("P_A_C_CLASS");
        }
        try {
            Class<?> clz = null;
            String customContainer = intent.getStringExtra("containerActivity");
            // This extra takes priority over any target parsed from the name.
            if (!TextUtils.isEmpty(customContainer)) {
                clz = Class.forName(customContainer);
                Logger.i("loadPlugin", "start containerActivity, clz = " + clz);
            } else if (TextUtils.isEmpty(targetActivity)) {
                //没指定目标类时，依次尝试intent中的类、插件Activity信息，都获取不到时使用默认容器activity
                String pluginActivityClass = intent.getStringExtra("P_P_A_CLASS");
                if (!TextUtils.isEmpty(pluginActivityClass)) {
                    try {
                        clz = Class.forName(pluginActivityClass);
                        Logger.i("loadPlugin", "start pluginActivity1:, clz = " + clz);
                    } catch (ClassNotFoundException cnfe) {
                        Logger.i("loadPlugin", "start pluginActivity1:, clz = " + clz + ", err", cnfe);
                    }
                }
                // When no plugin activity class could be loaded, the page's declared activity info
                // decides, and an unknown page falls back to the standard container.
                if (clz == null) {
                    PluginActivityInfo activityInfo = info.findActivityInfo(name);
                    if (activityInfo != null) {
                        clz = resolveContainerClass(context, activityInfo, info, activityInfo.launchMode);
                        Logger.i("loadPlugin", "start pluginActivity2:" + activityInfo + ", clz = " + clz);
                    } else {
                        clz = containerClassForMode(ActivityInfo.LAUNCH_MULTIPLE);
                    }
                }
            } else {
                clz = Class.forName(targetActivity);
            }

            // Class lookup errors and launch errors inside this try are all rethrown as
            // PluginLoadException.
            intent.setClass(context, clz);
            // A non-Activity context has no task of its own, so Android needs
            // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
            if (!(context instanceof Activity)) {
                Logger.w("loadPlugin", "add flag NEW_TASK");
                intent.addFlags((Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            //额外提供startActivityForResult
            int requestCode = intent.getIntExtra("P_A_T_type", -1);
            Logger.i("loadPlugin", "startActivity resultCode = " + requestCode + ", context = " + context);
            int enter = intent.getIntExtra("enterAnim", 0);
            int exit = intent.getIntExtra("exitAnim", 0);
            // A result is requested only for a positive "P_A_T_type" code from an Activity caller;
            // the default of -1 falls through to a plain startActivity.
            if (requestCode > 0 && context instanceof Activity) {
                Activity activity = (Activity) context;
                activity.startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
            // Transitions are overridden only when both anim ids are positive and the caller is an
            // Activity, right after the start call.
            if (context instanceof Activity && enter > 0 && exit > 0) {
                Activity activity = (Activity) context;
                activity.overridePendingTransition(enter, exit);
            }
        } catch (Exception e) {
            Logger.w("loadPlugin", "start activity page = " + name + ", containerClass = " + targetActivity + ", err", e);
            throw new PluginLoadException(e);
        }
        return 0;
    }

    @Override
    public Context createPluginContext(Context app, PluginDexInfo info) {
        /**
         * 不创建插件上下文，使用调用方的Context启动Activity
         */
        return null;
    }

    /**
     * The page counts as being in another process when its processName is set and differs from the
     * package name, for example "com.host:plugin" against "com.host".
     */
    private Class<?> resolveContainerClass(Context context, PluginActivityInfo activityInfo, PluginDexInfo info, int launchMode) {
        boolean isMultiProcess = !TextUtils.isEmpty(activityInfo.processName) && !TextUtils.equals(context.getPackageName(), activityInfo.processName);
        Logger.d("loadPlugin", "isMultiProcess = " + isMultiProcess);
        return isMultiProcess ? multiProcessContainerClass(info, launchMode) : containerClassForMode(launchMode);
    }

    /**
     * singleTop and unknown launch modes also map to the standard container.
     */
    private Class containerClassForMode(int launchMode) {
        switch (launchMode) {
            case ActivityInfo.LAUNCH_MULTIPLE:
                 return StandardContainerActivity.class;
            case ActivityInfo.LAUNCH_SINGLE_TASK:
                return SingleTaskContainerActivity.class;
            case ActivityInfo.LAUNCH_SINGLE_INSTANCE:
                return SingleInstanceContainerActivity.class;
            default:
                return StandardContainerActivity.class;
        }
    }

    /**
     * Looks under the plugin's first class base path for a container with the same simple name,
     * for example "x.y" plus ".SingleTaskContainerActivity". If that class is missing, the
     * in-process container is kept.
     */
    private Class multiProcessContainerClass(PluginDexInfo info, int launchMode) {
        Class defaultClass = containerClassForMode(launchMode);
        String[] classBasePath = info.classBasePath;
        if (classBasePath != null && classBasePath.length > 0) {
            String multiClass = classBasePath[0] + "." + defaultClass.getSimpleName();
            try {
                defaultClass = Class.forName(multiClass);
            } catch (ClassNotFoundException e) {
                Logger.e("loadPlugin", "Class.forName err " + multiClass, e);
            }
        }
        return defaultClass;
    }

    /**
     * Walks the superclass chain up to Object and answers true on meeting ContainerProxyActivity;
     * a class name that cannot be loaded gives false.
     */
    private boolean isContainerProxy(String containerClassName) {
        Class currentClass;
        try {
            currentClass = Class.forName(containerClassName);
        } catch (ClassNotFoundException e) {
            return false;
        }
        while (currentClass != Object.class) {

            if (currentClass == ContainerProxyActivity.class) {
                return true;
            }

            currentClass = currentClass.getSuperclass();
        }
        return false;
    }
}
