/*
 * Stand-in for the ad SDK's built-in plug-in service (the ad service is not rebuilt). The update
 * query asks the server that the system property "mobilead.plugin.server" names (default
 * localhost) with okhttp and hands its answer on; the download fetches the url into the path; both
 * report on the main thread. Plug-in events are logged and the recent ones kept.
 */
package com.vivo.mobilead.adinterface;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.bridge.PluginDownloadListener;
import com.vivo.mobilead.bridge.PluginInterface;
import com.vivo.mobilead.util.VADLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class PluginInterfaceImpl implements PluginInterface {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The last plug-in events reported, oldest first. */
    public static final List<Map<String, String>> REPORTED = new ArrayList<>();

    @Override
    public void reportPlugin(String name, Map params) {
        VADLog.d("PluginInterfaceImpl", name + " " + params);
        synchronized (REPORTED) {
            if (REPORTED.size() >= 20) {
                REPORTED.remove(0);
            }
            REPORTED.add(params == null ? new HashMap<String, String>() : new HashMap<String, String>(params));
        }
    }

    @Override
    public void queryNetWorkUpdate(int version, int type, final OnPluginUpdateListener listener) {
        HttpUrl server = HttpUrl.parse(System.getProperty("mobilead.plugin.server", "http://localhost/"));
        if (server == null) {
            listener.onFailure("bad server", -1);
            return;
        }
        HttpUrl url = server.newBuilder().addQueryParameter("version", String.valueOf(version))
                .addQueryParameter("type", String.valueOf(type)).build();
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(listener, String.valueOf(e), -1);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        fail(listener, "http " + response.code(), response.code());
                        return;
                    }
                    final String json = body.string();
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(json);
                        }
                    });
                } catch (IOException e) {
                    fail(listener, String.valueOf(e), -1);
                }
            }
        });
    }

    private static void fail(final OnPluginUpdateListener listener, final String msg, final int code) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(msg, code);
            }
        });
    }

    @Override
    public File downloadPlugin(Context context, String url, String path, String md5, final PluginDownloadListener listener) {
        final File file = new File(path);
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            listener.onError(0, "bad url " + url);
            return file;
        }
        CLIENT.newCall(new Request.Builder().url(httpUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                error(listener, String.valueOf(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        error(listener, "http " + response.code());
                        return;
                    }
                    final long total = body.contentLength();
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadStart(total, 0);
                        }
                    });
                    file.getParentFile().mkdirs();
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                    }
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadComplete(file);
                        }
                    });
                } catch (IOException e) {
                    file.delete();
                    error(listener, String.valueOf(e));
                }
            }
        });
        return file;
    }

    private static void error(final PluginDownloadListener listener, final String msg) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(0, msg);
            }
        });
    }
}
