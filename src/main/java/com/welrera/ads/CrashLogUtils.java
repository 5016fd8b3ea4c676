package com.welrera.ads;

import android.content.Context;

import com.bytedance.u.f.z;

import java.io.File;
import java.util.UUID;

public final class CrashLogUtils {

    /**
     * Directory of the crash-log files, under the app's files dir.
     */
    public static String getFilesDirPath(Context context) {
        return new File(context.getFilesDir(), "crash").getAbsolutePath();
    }

    /**
     * Gives the record a key that tells it apart from every other report: crash type, app id and
     * a random part.
     */
    public static void fillUniqueKey(CrashRecord record, CrashReport report, z type) {
        String appId = report.header.optString("aid");
        record.put("unique_key", "android_" + type.name().toLowerCase() + "_" + appId + "_" + UUID.randomUUID());
    }
}
