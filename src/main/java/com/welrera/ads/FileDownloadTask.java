/*
 * Streams the response body into a cache file named after the key, then posts the install step to
 * the main looper, where it registers the install watch and opens the system installer through a
 * FileProvider URI. Any failure, including an unsuccessful response, ends quietly without opening
 * the installer. In every case the finally block removes the key from FileDownloader.pending while
 * holding that list's lock.
 */
package com.welrera.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.zalnenor.ads.InstallReceiver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the app a house ad promotes (key = its package), then watches for its install and
 * hands the package file to the system installer. timeoutMillis bounds the download (0: none).
 */
public final class FileDownloadTask implements Runnable {
    public final Context context;
    public final String url;
    public final String key;
    public final long timeoutMillis;

    public FileDownloadTask(Context context, String url, String key, long timeoutMillis) {
        // The application context keeps the task from holding an activity during the download, and
        // that is why the installer intent later needs FLAG_ACTIVITY_NEW_TASK.
        this.context = context.getApplicationContext();
        this.url = url;
        this.key = key;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public void run() {
        try {
            OkHttpClient client = new OkHttpClient.Builder()
                    .callTimeout(Math.max(timeoutMillis, 0L), TimeUnit.MILLISECONDS).build();
            File dir = new File(context.getCacheDir(), "house_apk");
            dir.mkdirs();
            // The name depends only on the key, so a second download of the same package
            // overwrites the first file. For example, a key whose hashCode is -42 writes -42.apk.
            final File file = new File(dir, key.hashCode() + ".apk");
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                // A non-2xx answer or a missing body returns without posting anything, and the
                // finally block still removes the key.
                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            // This is posted only after both streams are closed, so the installer opens a complete
            // file.
            FileDownloader.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The watch is registered before the installer starts, so it is already in
                        // place when the install can happen.
                        InstallReceiver.register(context, key, "", "", key, "", true);
                        // The authority is the app's package name plus ".houseapk". It must match
                        // a FileProvider whose paths cover cache/house_apk, or getUriForFile
                        // throws and the catch below drops the install.
                        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".houseapk", file);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                        // NEW_TASK is required because the context is not an activity. The read
                        // grant lets the installer open the content URI.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        context.startActivity(intent);
                    } catch (Throwable ignored) {
                    }
                }
            });
        } catch (Throwable ignored) {
        } finally {
            // ArrayList is not thread-safe, so the removal locks the list. It runs even after an
            // early return or a failure.
            synchronized (FileDownloader.pending) {
                FileDownloader.pending.remove(key);
            }
        }
    }
}
