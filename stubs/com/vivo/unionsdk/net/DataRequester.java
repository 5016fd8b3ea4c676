// Stand-in for the union (account) SDK's requester: posts the parameters with okhttp to the request's
// path under the configured account server (ConfigManager "server"; the real one is not rebuilt),
// parses the JSON answer off the main thread and reports on the main thread.
package com.vivo.unionsdk.net;

import android.os.Handler;
import android.os.Looper;

import com.vivo.unionsdk.config.ConfigManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class DataRequester {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void request(String path, HashMap<String, String> params, final DataLoadListener listener, final DataParser parser) {
        HttpUrl server = HttpUrl.parse(ConfigManager.getInstance().getString("server", "http://localhost/"));
        HttpUrl url = server == null ? null : server.resolve(path);
        if (url == null) {
            fail(listener, "bad url " + path);
            return;
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                form.add(entry.getKey(), entry.getValue());
            }
        }
        CLIENT.newCall(new Request.Builder().url(url).post(form.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(listener, String.valueOf(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        fail(listener, "http " + response.code());
                        return;
                    }
                    final ParsedEntity entity = parser.parseData(new JSONObject(body.string()));
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDataLoadSucceeded(entity);
                        }
                    });
                } catch (Exception e) {
                    fail(listener, String.valueOf(e));
                }
            }
        });
    }

    private static void fail(final DataLoadListener listener, final String message) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onDataLoadFailed(new DataLoadError(message));
            }
        });
    }
}
