/*
 * Holds the part of a platform ActivityInfo that loading needs, copied field by field in
 * fromActivityInfo. ActivityLoader reads launchMode and processName to choose which container
 * activity hosts the page.
 */
package com.vivo.adloadsdk.loader;

import android.content.pm.ActivityInfo;
import android.text.TextUtils;

public class PluginActivityInfo extends PluginComponentInfo {

    public int launchMode;

    public int theme;

    public int softInputMode;

    public int configChanges;

    public int screenOrientation;

    public String processName;

    public int flags;

    public static PluginActivityInfo fromActivityInfo(ActivityInfo aif) {
        PluginActivityInfo activityInfo = new PluginActivityInfo();
        activityInfo.name = aif.name;
        activityInfo.launchMode = aif.launchMode;
        activityInfo.softInputMode = aif.softInputMode;
        activityInfo.configChanges = aif.configChanges;
        activityInfo.screenOrientation = aif.screenOrientation;
        // An empty process name is left null, so ActivityLoader treats the page as running in the
        // host process.
        if (!TextUtils.isEmpty(aif.processName)) {
            activityInfo.processName = aif.processName;
        }
        activityInfo.theme = aif.theme;
        activityInfo.flags = aif.flags;

        return activityInfo;
    }

    @Override
    public String toString() {
        // The output leaves out flags; the "flprocessName" label carries the process name.
        return "PluginActivityInfo{" +
                "name='" + name + '\'' +
                ", launchMode=" + launchMode +
                ", theme=" + theme +
                ", softInputMode=" + softInputMode +
                ", configChanges=" + configChanges +
                ", screenOrientation=" + screenOrientation +
                ", flprocessName=" + processName +
                '}';
    }

}
