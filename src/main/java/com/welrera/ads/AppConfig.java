package com.welrera.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * App config.
 */
public class AppConfig {

    // crash config (AppGlobals.config, read by the crash capture and StartupTask)
    public final String appId;

    public AppConfig(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    // HTTP fetch (ImageDownloadTask modes 2 and 3 fetch off the main thread and post the
    // result here)
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Sends param as the request body (POST) and returns the answer; throws unless it is 2xx. */
    public static String fetchSecure(Context context, String url, String param) throws IOException {
        return fetch(url, param == null ? "" : param, true);
    }

    /** Sends param in the URL's query (GET) and returns the answer; throws unless it is 2xx. */
    public static String fetchPlain(Context context, String url, String param) throws IOException {
        if (!TextUtils.isEmpty(param)) {
            url = url + (url.contains("?") ? "&" : "?") + param;
        }
        return fetch(url, "", false);
    }

    private static String fetch(String url, String body, boolean post) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (post) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, read);
                }
                return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
