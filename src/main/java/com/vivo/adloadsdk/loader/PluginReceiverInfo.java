/*
 * Describes a plugin broadcast receiver by its class name and by the actions listed as its
 * metadata values.
 */
package com.vivo.adloadsdk.loader;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.vivo.adloadsdk.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class PluginReceiverInfo extends PluginComponentInfo {

    public List<String> actions;

    /**
     * Every metadata value is read as an action string, whatever its key. A receiver without
     * metadata yields null rather than an entry with no actions, so callers must handle null.
     */
    public static PluginReceiverInfo fromActivityInfo(ActivityInfo aif) {
        PluginReceiverInfo receiverInfo = new PluginReceiverInfo();
        receiverInfo.name = aif.name;
        Bundle bundle = aif.metaData;
        if (bundle == null) {
            Logger.w("PluginReceiverInfo", "find unknow receiver " + receiverInfo.name);
            return null;
        }
        Set<String> keys = bundle.keySet();
        List<String> actions = new ArrayList<>();
        for (String key : keys) {
            actions.add(bundle.getString(key));
        }
        receiverInfo.actions = actions;
        return receiverInfo;
    }

    @Override
    public String toString() {
        return "PluginReceiverInfo{" +
                "name='" + name + '\'' +
                ", action=" + actions +
                '}';
    }
}
