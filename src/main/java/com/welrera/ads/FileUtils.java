package com.welrera.ads;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * FileUtils
 *
 * <p>Miscellaneous utility methods for file I/O.
 */
public class FileUtils {

    /**
     * Read file to string by system default encoding.
     * @param path file path
     * @return file content, or null
     * @throws IOException
     */
    public static String readFile(String path) throws IOException {
        // Returns null rather than an empty string when the path is null or empty, so callers must
        // handle both null and "".
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        File file = new File(path);
        StringBuilder builder = new StringBuilder();

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String line;
            // readLine strips line terminators and they are not re-added, so multi-line content
            // comes back joined into one line.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } finally {
            // Close failures are swallowed so they never replace an exception thrown while
            // reading.
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable ignored) { }
            }
        }

        return builder.toString();
    }

    /**
     * Write string to file by system default encoding.
     * @param file file
     * @param str string to write
     * @param append if <code>true</code>, then bytes will be written
     * to the end of the file rather than the beginning
     * @throws IOException
     */
    public static void writeFile(@NonNull File file, @NonNull String str, boolean append) throws IOException {
        // An empty string writes nothing, so the file is neither created nor truncated even when
        // append is false.
        if (TextUtils.isEmpty(str)) {
            return;
        }

        File parentFile = file.getParentFile();
        // mkdirs returns false when the directory already exists; the result is ignored and a real
        // failure surfaces when the stream opens.
        parentFile.mkdirs();

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file, append);
            // getBytes uses the platform default charset, matching readFile so the two round-trip
            // on the same device.
            fos.write(str.getBytes());
            fos.flush();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Throwable ignored) { }
            }
        }
    }

    /**
     * Delete file.
     * @param file file to delete.
     * @return whether the file existed and was deleted.
     */
    public static boolean deleteFile(File file) {
        return file.exists() && file.delete();
    }

    /**
     * Save a request to a file.
     * @param dir save dir
     * @param name save name
     * @param url api url
     * @param body form params
     * @param isEncrypted content is encrypted
     * @return save file path
     */
    public static String saveRequest(File dir, String name, String url, JSONObject body, boolean isEncrypted) {
        // Creates the save directory on demand; if that fails, writeFile reports it as an
        // IOException that is then printed.
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File file = new File(dir, name);
        JSONObject json = new JSONObject();
        try {
            json.put("url", url);
            json.put("body", body);
            // dump_file is always written empty here; readRequest reads it back with optString.
            json.put("dump_file", "");
            json.put("encrypt", isEncrypted);
            writeFile(file, json.toString(), false);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The path is returned even when writing failed, so the file may be missing or stale.
        return file.getAbsolutePath();
    }

    /**
     * Read a request saved by {@link #saveRequest}.
     * @param path save path
     * @return request object, or null if it cannot be read.
     */
    public static DownloadCallback readRequest(String path) {
        try {
            String content = FileUtils.readFile(path);
            // A null or malformed content makes this throw, which the catch below turns into a
            // null result.
            JSONObject json = new JSONObject(content);
            DownloadCallback request = new DownloadCallback();
            request.url = json.optString("url");
            request.body = json.optJSONObject("body");
            request.dumpFile = json.optString("dump_file");
            request.encrypt = json.optBoolean("encrypt", false);
            return request;
        } catch (Throwable ignored) { }

        return null;
    }

    /**
     * Append crash log.
     *
     * @param context Context
     * @param key log key
     * @param value  log value
     */
    public static void appendCrashLog(Context context, String key, String value) {
        // Only IOException is caught; an unchecked exception from building the path still
        // propagates.
        try {
            StringBuilder log = new StringBuilder();
            log.append(System.currentTimeMillis());
            log.append(" ");
            log.append(key == null ? "null" : key);
            log.append(" ");
            log.append(value == null ? "null" : value);
            log.append("\n");

            // Each entry is one line of "<epoch millis> <key> <value>", e.g. "1700000000000 boot
            // ok"; null key or value is written as the text "null".
            String dirPath = CrashLogUtils.getFilesDirPath(context);
            File cacheFile = new File(dirPath, "crash_history");
            writeFile(cacheFile, log.toString(), true);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
