/*
 * Builds crash records in one of two layouts chosen by the mode passed to the constructor, on top
 * of AppLogSenderBase. Mode 0 takes the base record and attaches a CrashReport header holding app
 * key, app id and channel. Any other mode also adds fixed tags, copies version entries from
 * AppGlobals.appInfo params under crash-specific names, attaches the same kind of header, and
 * fills a unique key from the record, header and base type.
 */
package com.welrera.ads;

import android.content.Context;

import com.bytedance.u.f.z;

import java.util.Map;

@Deprecated
public class LegacyAppLogSender extends AppLogSenderBase {
    /**
     * Chooses the layout in buildRecord: 0 for header-only, any other value for the extended
     * app-log layout.
     */
    public final int mode;

    public LegacyAppLogSender(Context context, AppLogConfig config, AppLogCallback callback, int mode) {
        // Mode 1 passes z.JAVA to the base class and every other mode passes z.CUSTOM_JAVA, so
        // mode 0 and modes other than 1 share the same base type.
        super(mode != 1 ? z.CUSTOM_JAVA : z.JAVA, context, config, callback);
        this.mode = mode;
    }

    @Override
    public CrashRecord buildRecord(CrashRecord record) {
        switch (this.mode) {
            case 0:
                CrashRecord headerRecord = super.buildRecord(record);

                CrashReport crashReport = CrashReport.create(this.context);
                crashReport.setAppKey(AppGlobals.appInfo.getParams());
                crashReport.setAppId(AppGlobals.getConfig().getAppId());
                crashReport.setChannel(this.config.getChannel());
                headerRecord.setHeader(crashReport);

                return headerRecord;
            default:
                // Version params are copied under new names: app_version becomes crash_version and
                // version_name becomes app_version, so the record's app_version holds the version
                // name.
                CrashRecord appLogRecord = super.buildRecord(record);
                appLogRecord.put("app_count", 1);
                appLogRecord.put("magic_tag", "ss_app_log");
                Map<String, Object> params = AppGlobals.appInfo.getParams();
                if (params.containsKey("app_version")) {
                    appLogRecord.put("crash_version", params.get("app_version"));
                }
                if (params.containsKey("version_name")) {
                    appLogRecord.put("app_version", params.get("version_name"));
                }
                if (params.containsKey("version_code")) {
                    // Version codes are stored as ints when their string form parses, otherwise
                    // the raw param value is kept unchanged.
                    try {
                        appLogRecord.put("crash_version_code", Integer.parseInt(params.get("version_code").toString()));
                    } catch (java.lang.Exception exception) {
                        appLogRecord.put("crash_version_code", params.get("version_code"));
                    }
                }
                if (params.containsKey("update_version_code")) {
                    try {
                        appLogRecord.put("crash_update_version_code", Integer.parseInt(params.get("update_version_code").toString()));
                    } catch (java.lang.Exception exception) {
                        appLogRecord.put("crash_update_version_code", params.get("update_version_code"));
                    }
                }

                crashReport = CrashReport.create(this.context);
                crashReport.setAppKey(AppGlobals.appInfo.getParams());
                crashReport.setAppId(AppGlobals.getConfig().getAppId());
                crashReport.setChannel(this.config.getChannel());
                appLogRecord.setHeader(crashReport);

                // Runs after the header is set, using the same CrashReport and the type chosen in
                // the constructor.
                CrashLogUtils.fillUniqueKey(appLogRecord, crashReport, this.type);
                return appLogRecord;
        }
    }
}
