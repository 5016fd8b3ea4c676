/* Stand-in for the vivo ad SDK's plug-in service interface (the plug-in program hands in its implementation) (the ad service is not rebuilt). */
package com.vivo.mobilead.bridge;

import android.content.Context;

import java.io.File;
import java.util.Map;

public interface PluginInterface {
    void reportPlugin(String name, Map params);

    void queryNetWorkUpdate(int version, int type, OnPluginUpdateListener listener);

    File downloadPlugin(Context context, String url, String path, String md5, PluginDownloadListener listener);

    interface OnPluginUpdateListener {
        void onSuccess(String json);

        void onFailure(String msg, int code);
    }
}
