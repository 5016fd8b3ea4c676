/*
 * Checks for a plugin update and downloads the plugin by bridging a PluginInterface to the
 * caller's listeners. The interface is created on the first query from the stored Application and
 * cached for later calls. Until it exists, a download request returns null. The querying flag
 * allows one query at a time: it is set inside the synchronized method and cleared by the
 * asynchronous success or failure callback, or when setup fails.
 */
package com.welrera.ads;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.adloadsdk.manager.base.a;
import com.vivo.adloadsdk.manager.check.b;
import com.vivo.adloadsdk.manager.check.c;
import com.vivo.adloadsdk.manager.entity.f;
import com.vivo.mobilead.bridge.PluginDownloadListener;
import com.vivo.mobilead.bridge.PluginInterface;
import com.vivo.mobilead.util.VADLog;

import java.io.File;

/**
 * Queries for and downloads the vivo ad plugin.
 */
public class PluginManager implements a {

    /**
     * Null until a query has loaded a PluginInterface implementation.
     */
    public PluginInterface pluginInterface;

    public Application application;

    public PluginManager(Application application) {
        this.application = application;
    }

    /**
     * Volatile because the flag is cleared from callbacks that run outside this object's lock.
     */
    public volatile boolean querying;

    /**
     * Set from the parsed query result on success.
     */
    public volatile long lastQueryTime;

    @Override
    public  synchronized void a(int pkgVersion, c listener) {
        try {
            if (querying) {
                return;
            }
            querying = true;

            if (pluginInterface == null) {
                Object object = PluginLoader.createPluginInterface(application);
                // The instanceof test also rejects a null result from the loader. That case clears
                // the flag and reports failure with code -1.
                if (object instanceof PluginInterface) {
                    pluginInterface = (PluginInterface) object;
                } else {
                    VADLog.e("Vivo_PluginDownload", "PluginInterface implementation is not an instance of PluginInterface");
                    querying = false;
                    if (listener != null) {
                        listener.onFailure("PluginInterface not found", -1);
                    }
                    return;
                }
            }


            pluginInterface.queryNetWorkUpdate(pkgVersion, 1, new PluginInterface.OnPluginUpdateListener() {
                @Override
                public void onSuccess(String json) {
                    querying = false;
                    VADLog.d("Vivo_PluginDownload", json);
                    // A null or empty response clears the flag but calls neither listener method,
                    // so the caller receives no result.
                    if (!TextUtils.isEmpty(json)) {
                        f pluginInfo = new f();
                        pluginInfo.f(json);
                        lastQueryTime = pluginInfo.g();
                        if (listener != null) {
                            listener.a(pluginInfo);
                        }
                    }
                }

                @Override
                public void onFailure(String msg, int code) {
                    querying = false;
                    VADLog.e("GalbeTecManager", "onFailure msg = " + msg + " code = " + code);
                    if (listener != null) {
                        listener.onFailure(msg, code);
                    }
                }
            });
        } catch (Exception e) {
            // For synchronous failures the flag is reset so later queries can run, but the
            // listener is not told.
            querying = false;
            VADLog.print("GalbeTecManager", e);
        }
    }

    @Override
    public File a(Context context, f pluginInfo, b callback) {
        if (pluginInterface != null) {
            return pluginInterface.downloadPlugin(context, pluginInfo.l, pluginInfo.j, pluginInfo.d, new PluginDownloadListener() {
                // Existence of the target file is checked once, when the listener is built before
                // the download starts. Both outcome events report that value.
                private final boolean fileExists = new File(pluginInfo.j).exists();

                @Override
                public void onDownloadStart(long totalSize, long bytesLoaded) {
                    if (callback != null) {
                        callback.onDownloadStart(totalSize, bytesLoaded);
                    }
                }

                @Override
                public void onDownloadComplete(File apkFile) {
                    // Success is reported with status 1 and an empty message before the callback
                    // runs. The error path below uses status 0 with the message and notifies the
                    // callback first.
                    EventReporter.getInstance().report("" + pluginInfo.a_4, pluginInfo.b_3, "" + pluginInfo.c, 1, "", pluginInfo.g, fileExists);
                    if (callback != null) {
                        callback.a(pluginInfo);
                    }
                }

                @Override
                public void onError(int curRetryTime, String errorMsg) {
                    if (callback != null) {
                        callback.onError(curRetryTime, errorMsg);
                    }
                    EventReporter.getInstance().report("" + pluginInfo.a_4, pluginInfo.b_3, "" + pluginInfo.c, 0, errorMsg, pluginInfo.g, fileExists);
                }

                @Override
                public void onProgressUpdate(int total) {
                    if (callback != null) {
                        callback.onProgressUpdate(total);
                    }
                }

                @Override
                public void onPaused() {
                    if (callback != null) {
                        callback.onPaused();
                    }
                }
            });
        }

        return null;
    }

    @Override
    public void a(f pluginInfo) {

    }

}
