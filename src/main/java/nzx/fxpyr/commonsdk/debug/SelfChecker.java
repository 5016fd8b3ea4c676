/*
 * Checks that a fixed list of classes can be loaded and initialized, but only when debug logging
 * is on, and reports a pass or fail message. doCheck returns early when debug logging is off,
 * creates the StatTracer instance, then walks FILELIST in array order. It calls Class.forName on
 * each non-empty name that has no "$" and stops at the first entry whose loading or logging
 * throws. Loaded names are logged with a "#" prefix and the failing one with "*", and a summary
 * line goes to both UMRTLog and UMLog. The only shared state is the public, non-final static
 * FILELIST, which any caller can replace or edit before the check runs.
 */
package nzx.fxpyr.commonsdk.debug;

import android.content.Context;
import android.text.TextUtils;

import nzx.fxpyr.commonsdk.UMConfigure;
import nzx.fxpyr.commonsdk.statistics.internal.StatTracer;

/**
 * 自检模块
 */
public class SelfChecker {

    /**
     * Returns true when every eligible FILELIST entry loaded, and also when the check is skipped
     * because debug logging is off, so true alone does not prove the classes were checked. The
     * context is used only to create the StatTracer instance; nothing else in the method reads it.
     */
    public static boolean doCheck(Context context) {
        // 仅支持DebugLog开启模式
        if (!UMConfigure.isDebugLog()) {
            // Skipping counts as success. With debug logging off, no class is loaded, nothing is
            // logged and no summary is written.
            return true;
        }

        // 预先初始化 StatTracer
        StatTracer.getInstance(context);
        // Only the catch block below clears this flag, so an empty FILELIST, or one holding only
        // null, empty or "$" names, yields true after the loop.
        boolean result = true;
        // Entries are tried strictly in array order, and the break in the catch means every entry
        // after the first failure is never tried. At most one failing name is reported per call;
        // later missing classes only show up after the earlier one is resolved.
        for (int i = 0; i < FILELIST.length; i++) {
            // The catch takes Throwable, not Exception, because Class.forName can raise Errors as
            // well as ClassNotFoundException. These include NoClassDefFoundError when a dependency
            // is missing and ExceptionInInitializerError when a static initializer fails. Catching
            // Exception alone would let those Errors escape and end doCheck without a summary.
            try {
                // TextUtils.isEmpty is true for null as well as for an empty string, so blank
                // entries are skipped rather than throwing. Names with "$" are skipped too. For
                // example, "nzx.fxpyr.analytics.b" is loaded, while "nzx.fxpyr.analytics.b$1" and
                // "nzx.fxpyr.analytics.b$a" are passed over, so only outer names in the list are
                // ever tested.
                if (!TextUtils.isEmpty(FILELIST[i]) && !FILELIST[i].contains("$")) {
                    // The one-argument Class.forName resolves the name through SelfChecker's own
                    // class loader and initializes the class. Each listed class's static
                    // initializer therefore runs here if it has not already run, and a failure in
                    // it counts as a missing class. A name that does not match a class exactly,
                    // including case, fails in the same way.
                    Class.forName(FILELIST[i]);
                    // This runs only after forName returned, so a "#" line means that name loaded.
                    // If this logging call throws, the catch treats the entry as failed even
                    // though the class loaded.
                    UMRTLog.i("MobclickRT", "#" + FILELIST[i]);
                }
            } catch (Throwable e) {
                // The failing name gets the same "*" prefix in both logging channels, so either
                // log can be searched for it. The name is wrapped in a one-element array because
                // this UMLog.mutlInfo overload takes an array of strings together with the leading
                // 2.
                UMLog.mutlInfo(2, new String[]{"*" + FILELIST[i]});
                // Clearing the flag before break makes the summary below report failure, and the
                // method return false.
                result = false;
                // UMRTLog gets the same "*" marker, so the failing entry appears next to the "#"
                // lines for the names that loaded before it.
                UMRTLog.i("MobclickRT", "*" + FILELIST[i]);
                // Ends the scan at the first failure. Removing this would test the whole list and
                // log every failing name, but result would still be false.
                break;
            }
        }
        // The empty initial value is always overwritten by one of the two branches below before it
        // is logged.
        String resultTxt = "";
        // Picks the summary from the loop outcome alone. A true result here means no eligible
        // entry threw, not that every string in FILELIST names a class.
        if (result) {
            // The pass summary, kept as a literal string in the file's own language. It is written
            // to both channels below.
            resultTxt = "基础组件库完整性自检通过。";
        } else {
            // The failure summary, also a literal string. It carries no class name, so the "*"
            // line logged in the loop is the only place that says which entry failed.
            resultTxt = "基础组件库完整性自检未通过！请检查应用混淆配置。";
        }
        // The summary is logged after the loop on every run that got past the debug-log gate,
        // whether it passed or failed, so a debug run always ends its log with one of the two
        // messages.
        UMRTLog.i("MobclickRT", resultTxt);
        // The same summary goes to UMLog through its three-argument overload, with the message
        // first, then 2, then an empty string, unlike the array form used for the failing name.
        UMLog.mutlInfo(resultTxt, 2, "");
        // Returns the same value the summary reported: false only when some eligible entry threw.
        return result;
    }

    /**
     * The list doCheck walks. It is public, static and not final, so other code can swap or edit
     * it, and a null array would make the FILELIST.length read in the loop throw outside the try.
     * Order sets which failure is reported, because the scan stops at the first one. Entries with
     * "$" are never loaded. Some entries name classes already loaded by the time the loop runs:
     * SelfChecker itself, UMConfigure from the debug check, and StatTracer from getInstance.
     * Loading through the same class loader finds them again, so those entries pass whenever
     * doCheck gets that far.
     */
    public static String[] FILELIST = {"nzx.fxpyr.analytics.a", "nzx.fxpyr.analytics.AnalyticsConfig",
            "nzx.fxpyr.analytics.b$1", "nzx.fxpyr.analytics.b$a", "nzx.fxpyr.analytics.b",
            "nzx.fxpyr.analytics.c", "nzx.fxpyr.analytics.CoreProtocol$1",
            "nzx.fxpyr.analytics.CoreProtocol$a", "nzx.fxpyr.analytics.CoreProtocol",
            "nzx.fxpyr.analytics.filter.a", "nzx.fxpyr.analytics.filter.b", "nzx.fxpyr.analytics.filter.c",
            "nzx.fxpyr.analytics.filter.d", "nzx.fxpyr.analytics.filter.EventList", "nzx.fxpyr.analytics.Gender$1",
            "nzx.fxpyr.analytics.Gender$2", "nzx.fxpyr.analytics.Gender$3", "nzx.fxpyr.analytics.Gender$4",
            "nzx.fxpyr.analytics.Gender", "nzx.fxpyr.analytics.MobclickAgent$EScenarioType",
            "nzx.fxpyr.analytics.MobclickAgent$PageMode", "nzx.fxpyr.analytics.MobclickAgent",
            "nzx.fxpyr.analytics.pro.a$a$a", "nzx.fxpyr.analytics.pro.a$a", "nzx.fxpyr.analytics.pro.a",
            "nzx.fxpyr.analytics.pro.aa", "nzx.fxpyr.analytics.pro.ab$1", "nzx.fxpyr.analytics.pro.ab",
            "nzx.fxpyr.analytics.pro.ac", "nzx.fxpyr.analytics.pro.ad$1", "nzx.fxpyr.analytics.pro.ad$a",
            "nzx.fxpyr.analytics.pro.ad$b", "nzx.fxpyr.analytics.pro.ad", "nzx.fxpyr.analytics.pro.ae",
            "nzx.fxpyr.analytics.pro.af", "nzx.fxpyr.analytics.pro.ag$1", "nzx.fxpyr.analytics.pro.ag",
            "nzx.fxpyr.analytics.pro.ah", "nzx.fxpyr.analytics.pro.ai", "nzx.fxpyr.analytics.pro.aj",
            "nzx.fxpyr.analytics.pro.ak", "nzx.fxpyr.analytics.pro.al$1", "nzx.fxpyr.analytics.pro.al$a",
            "nzx.fxpyr.analytics.pro.al$b", "nzx.fxpyr.analytics.pro.al$c", "nzx.fxpyr.analytics.pro.al$d",
            "nzx.fxpyr.analytics.pro.al$e", "nzx.fxpyr.analytics.pro.al", "nzx.fxpyr.analytics.pro.am",
            "nzx.fxpyr.analytics.pro.an", "nzx.fxpyr.analytics.pro.ao", "nzx.fxpyr.analytics.pro.ap",
            "nzx.fxpyr.analytics.pro.aq", "nzx.fxpyr.analytics.pro.ar", "nzx.fxpyr.analytics.pro.as",
            "nzx.fxpyr.analytics.pro.at", "nzx.fxpyr.analytics.pro.au$1", "nzx.fxpyr.analytics.pro.au$a",
            "nzx.fxpyr.analytics.pro.au", "nzx.fxpyr.analytics.pro.av", "nzx.fxpyr.analytics.pro.aw",
            "nzx.fxpyr.analytics.pro.ax", "nzx.fxpyr.analytics.pro.ay", "nzx.fxpyr.analytics.pro.az",
            "nzx.fxpyr.analytics.pro.b$a$a", "nzx.fxpyr.analytics.pro.b$a", "nzx.fxpyr.analytics.pro.b",
            "nzx.fxpyr.analytics.pro.ba", "nzx.fxpyr.analytics.pro.bb", "nzx.fxpyr.analytics.pro.bc",
            "nzx.fxpyr.analytics.pro.bd$1", "nzx.fxpyr.analytics.pro.bd$a", "nzx.fxpyr.analytics.pro.bd$b",
            "nzx.fxpyr.analytics.pro.bd$c", "nzx.fxpyr.analytics.pro.bd$d", "nzx.fxpyr.analytics.pro.bd",
            "nzx.fxpyr.analytics.pro.be", "nzx.fxpyr.analytics.pro.bf", "nzx.fxpyr.analytics.pro.bg",
            "nzx.fxpyr.analytics.pro.bh", "nzx.fxpyr.analytics.pro.bi", "nzx.fxpyr.analytics.pro.bj",
            "nzx.fxpyr.analytics.pro.bk", "nzx.fxpyr.analytics.pro.bl$a", "nzx.fxpyr.analytics.pro.bl",
            "nzx.fxpyr.analytics.pro.bm$a", "nzx.fxpyr.analytics.pro.bm$b", "nzx.fxpyr.analytics.pro.bm",
            "nzx.fxpyr.analytics.pro.bn", "nzx.fxpyr.analytics.pro.bo", "nzx.fxpyr.analytics.pro.bp",
            "nzx.fxpyr.analytics.pro.bq", "nzx.fxpyr.analytics.pro.br", "nzx.fxpyr.analytics.pro.bs",
            "nzx.fxpyr.analytics.pro.bt", "nzx.fxpyr.analytics.pro.bu", "nzx.fxpyr.analytics.pro.bv",
            "nzx.fxpyr.analytics.pro.bw", "nzx.fxpyr.analytics.pro.bx", "nzx.fxpyr.analytics.pro.by$a",
            "nzx.fxpyr.analytics.pro.by", "nzx.fxpyr.analytics.pro.bz", "nzx.fxpyr.analytics.pro.c",
            "nzx.fxpyr.analytics.pro.ca", "nzx.fxpyr.analytics.pro.cb", "nzx.fxpyr.analytics.pro.cc",
            "nzx.fxpyr.analytics.pro.cd", "nzx.fxpyr.analytics.pro.ce", "nzx.fxpyr.analytics.pro.cf",
            "nzx.fxpyr.analytics.pro.cg", "nzx.fxpyr.analytics.pro.ch", "nzx.fxpyr.analytics.pro.ci",
            "nzx.fxpyr.analytics.pro.d", "nzx.fxpyr.analytics.pro.e$a$a", "nzx.fxpyr.analytics.pro.e$a$b",
            "nzx.fxpyr.analytics.pro.e$a", "nzx.fxpyr.analytics.pro.e$b$a", "nzx.fxpyr.analytics.pro.e$b$b",
            "nzx.fxpyr.analytics.pro.e$b", "nzx.fxpyr.analytics.pro.e$c$a", "nzx.fxpyr.analytics.pro.e$c$b",
            "nzx.fxpyr.analytics.pro.e$c", "nzx.fxpyr.analytics.pro.e$d$a", "nzx.fxpyr.analytics.pro.e$d$b",
            "nzx.fxpyr.analytics.pro.e$d", "nzx.fxpyr.analytics.pro.e", "nzx.fxpyr.analytics.pro.f$1",
            "nzx.fxpyr.analytics.pro.f$a", "nzx.fxpyr.analytics.pro.f", "nzx.fxpyr.analytics.pro.g$1",
            "nzx.fxpyr.analytics.pro.g$a", "nzx.fxpyr.analytics.pro.g", "nzx.fxpyr.analytics.pro.h",
            "nzx.fxpyr.analytics.pro.i$1", "nzx.fxpyr.analytics.pro.i$a", "nzx.fxpyr.analytics.pro.i$b",
            "nzx.fxpyr.analytics.pro.i", "nzx.fxpyr.analytics.pro.j", "nzx.fxpyr.analytics.pro.k",
            "nzx.fxpyr.analytics.pro.l$1", "nzx.fxpyr.analytics.pro.l$a", "nzx.fxpyr.analytics.pro.l",
            "nzx.fxpyr.analytics.pro.m$a", "nzx.fxpyr.analytics.pro.m", "nzx.fxpyr.analytics.pro.n",
            "nzx.fxpyr.analytics.pro.o$1", "nzx.fxpyr.analytics.pro.o$a", "nzx.fxpyr.analytics.pro.o$b",
            "nzx.fxpyr.analytics.pro.o$c", "nzx.fxpyr.analytics.pro.o$d", "nzx.fxpyr.analytics.pro.o",
            "nzx.fxpyr.analytics.pro.p", "nzx.fxpyr.analytics.pro.q", "nzx.fxpyr.analytics.pro.r$1",
            "nzx.fxpyr.analytics.pro.r$a", "nzx.fxpyr.analytics.pro.r", "nzx.fxpyr.analytics.pro.s$1",
            "nzx.fxpyr.analytics.pro.s$a", "nzx.fxpyr.analytics.pro.s", "nzx.fxpyr.analytics.pro.t",
            "nzx.fxpyr.analytics.pro.u$1", "nzx.fxpyr.analytics.pro.u$a", "nzx.fxpyr.analytics.pro.u",
            "nzx.fxpyr.analytics.pro.v", "nzx.fxpyr.analytics.pro.w", "nzx.fxpyr.analytics.pro.x",
            "nzx.fxpyr.analytics.pro.y$a", "nzx.fxpyr.analytics.pro.y", "nzx.fxpyr.analytics.pro.z",
            "nzx.fxpyr.analytics.process.a$a", "nzx.fxpyr.analytics.process.a", "nzx.fxpyr.analytics.process.b",
            "nzx.fxpyr.analytics.process.c$a", "nzx.fxpyr.analytics.process.c",
            "nzx.fxpyr.analytics.process.DBFileTraversalUtil$1",
            "nzx.fxpyr.analytics.process.DBFileTraversalUtil$a", "nzx.fxpyr.analytics.process.DBFileTraversalUtil",
            "nzx.fxpyr.analytics.process.UMProcessDBDatasSender$1",
            "nzx.fxpyr.analytics.process.UMProcessDBDatasSender$ConstructMessageCallback",
            "nzx.fxpyr.analytics.process.UMProcessDBDatasSender$ReplaceCallback",
            "nzx.fxpyr.analytics.process.UMProcessDBDatasSender",
            "nzx.fxpyr.analytics.process.UMProcessDBHelper$1", "nzx.fxpyr.analytics.process.UMProcessDBHelper$a",
            "nzx.fxpyr.analytics.process.UMProcessDBHelper$InsertEventCallback",
            "nzx.fxpyr.analytics.process.UMProcessDBHelper$ProcessToMainCallback",
            "nzx.fxpyr.analytics.process.UMProcessDBHelper", "nzx.fxpyr.analytics.vshelper.a",
            "nzx.fxpyr.analytics.vshelper.b", "nzx.fxpyr.analytics.vshelper.PageNameMonitor$1",
            "nzx.fxpyr.analytics.vshelper.PageNameMonitor$a", "nzx.fxpyr.analytics.vshelper.PageNameMonitor",
            "nzx.fxpyr.common.a", "nzx.fxpyr.common.AnalyticsSdkVersion", "nzx.fxpyr.common.b$a",
            "nzx.fxpyr.common.b", "nzx.fxpyr.common.ISysListener", "nzx.fxpyr.commonsdk.a",
            "nzx.fxpyr.commonsdk.BuildConfig", "nzx.fxpyr.commonsdk.config.a", "nzx.fxpyr.commonsdk.config.b$1",
            "nzx.fxpyr.commonsdk.config.b$a", "nzx.fxpyr.commonsdk.config.b", "nzx.fxpyr.commonsdk.config.c",
            "nzx.fxpyr.commonsdk.config.d$a", "nzx.fxpyr.commonsdk.config.d$b", "nzx.fxpyr.commonsdk.config.d$c",
            "nzx.fxpyr.commonsdk.config.d$d", "nzx.fxpyr.commonsdk.config.d", "nzx.fxpyr.commonsdk.config.e",
            "nzx.fxpyr.commonsdk.config.f", "nzx.fxpyr.commonsdk.config.FieldManager$1",
            "nzx.fxpyr.commonsdk.config.FieldManager$a", "nzx.fxpyr.commonsdk.config.FieldManager",
            "nzx.fxpyr.commonsdk.config.g", "nzx.fxpyr.commonsdk.debug.D", "nzx.fxpyr.commonsdk.debug.E",
            "nzx.fxpyr.commonsdk.debug.I", "nzx.fxpyr.commonsdk.debug.SelfChecker",
            "nzx.fxpyr.commonsdk.debug.UInterface", "nzx.fxpyr.commonsdk.debug.UMLog",
            "nzx.fxpyr.commonsdk.debug.UMLogCommon", "nzx.fxpyr.commonsdk.debug.UMLogUtils",
            "nzx.fxpyr.commonsdk.debug.UMRTLog", "nzx.fxpyr.commonsdk.debug.W",
            "nzx.fxpyr.commonsdk.framework.a$1", "nzx.fxpyr.commonsdk.framework.a$2",
            "nzx.fxpyr.commonsdk.framework.a$a", "nzx.fxpyr.commonsdk.framework.a",
            "nzx.fxpyr.commonsdk.framework.UMEnvelopeBuild", "nzx.fxpyr.commonsdk.framework.UMFrUtils$1",
            "nzx.fxpyr.commonsdk.framework.UMFrUtils$2", "nzx.fxpyr.commonsdk.framework.UMFrUtils",
            "nzx.fxpyr.commonsdk.framework.UMLogDataProtocol$UMBusinessType",
            "nzx.fxpyr.commonsdk.framework.UMLogDataProtocol", "nzx.fxpyr.commonsdk.framework.UMModuleRegister",
            "nzx.fxpyr.commonsdk.framework.UMSenderStateNotify", "nzx.fxpyr.commonsdk.framework.UMWorkDispatch$1",
            "nzx.fxpyr.commonsdk.framework.UMWorkDispatch", "nzx.fxpyr.commonsdk.internal.a",
            "nzx.fxpyr.commonsdk.internal.b", "nzx.fxpyr.commonsdk.internal.c$1",
            "nzx.fxpyr.commonsdk.internal.c$2", "nzx.fxpyr.commonsdk.internal.c$3",
            "nzx.fxpyr.commonsdk.internal.c$4", "nzx.fxpyr.commonsdk.internal.c$5",
            "nzx.fxpyr.commonsdk.internal.c", "nzx.fxpyr.commonsdk.internal.crash.a",
            "nzx.fxpyr.commonsdk.internal.crash.UMCrashManager", "nzx.fxpyr.commonsdk.internal.d",
            "nzx.fxpyr.commonsdk.internal.UMInternalManagerAgent", "nzx.fxpyr.commonsdk.internal.UMOplus",
            "nzx.fxpyr.commonsdk.internal.utils.a$a", "nzx.fxpyr.commonsdk.internal.utils.a",
            "nzx.fxpyr.commonsdk.internal.utils.ApplicationLayerUtilAgent",
            "nzx.fxpyr.commonsdk.internal.utils.b$1", "nzx.fxpyr.commonsdk.internal.utils.b$a",
            "nzx.fxpyr.commonsdk.internal.utils.b", "nzx.fxpyr.commonsdk.internal.utils.c$a",
            "nzx.fxpyr.commonsdk.internal.utils.c", "nzx.fxpyr.commonsdk.internal.utils.d$a",
            "nzx.fxpyr.commonsdk.internal.utils.d", "nzx.fxpyr.commonsdk.internal.utils.e",
            "nzx.fxpyr.commonsdk.internal.utils.f", "nzx.fxpyr.commonsdk.internal.utils.g",
            "nzx.fxpyr.commonsdk.internal.utils.h", "nzx.fxpyr.commonsdk.internal.utils.i",
            "nzx.fxpyr.commonsdk.internal.utils.InfoPreferenceAgent", "nzx.fxpyr.commonsdk.internal.utils.j$1",
            "nzx.fxpyr.commonsdk.internal.utils.j", "nzx.fxpyr.commonsdk.internal.utils.UMInternalUtilsAgent",
            "nzx.fxpyr.commonsdk.listener.OnGetOaidListener", "nzx.fxpyr.commonsdk.service.UMGlobalContext$1",
            "nzx.fxpyr.commonsdk.service.UMGlobalContext$a", "nzx.fxpyr.commonsdk.service.UMGlobalContext",
            "nzx.fxpyr.commonsdk.stateless.a", "nzx.fxpyr.commonsdk.stateless.b$1",
            "nzx.fxpyr.commonsdk.stateless.b$2", "nzx.fxpyr.commonsdk.stateless.b$a",
            "nzx.fxpyr.commonsdk.stateless.b", "nzx.fxpyr.commonsdk.stateless.c",
            "nzx.fxpyr.commonsdk.stateless.d$1", "nzx.fxpyr.commonsdk.stateless.d$2",
            "nzx.fxpyr.commonsdk.stateless.d$3", "nzx.fxpyr.commonsdk.stateless.d$4",
            "nzx.fxpyr.commonsdk.stateless.d$5", "nzx.fxpyr.commonsdk.stateless.d$6",
            "nzx.fxpyr.commonsdk.stateless.d", "nzx.fxpyr.commonsdk.stateless.UMSLEnvelopeBuild$1",
            "nzx.fxpyr.commonsdk.stateless.UMSLEnvelopeBuild", "nzx.fxpyr.commonsdk.statistics.a",
            "nzx.fxpyr.commonsdk.statistics.AnalyticsConstants", "nzx.fxpyr.commonsdk.statistics.b",
            "nzx.fxpyr.commonsdk.statistics.c$1", "nzx.fxpyr.commonsdk.statistics.c",
            "nzx.fxpyr.commonsdk.statistics.common.a$1", "nzx.fxpyr.commonsdk.statistics.common.a$a",
            "nzx.fxpyr.commonsdk.statistics.common.a$b", "nzx.fxpyr.commonsdk.statistics.common.a$c",
            "nzx.fxpyr.commonsdk.statistics.common.a", "nzx.fxpyr.commonsdk.statistics.common.b",
            "nzx.fxpyr.commonsdk.statistics.common.c", "nzx.fxpyr.commonsdk.statistics.common.d$a$1",
            "nzx.fxpyr.commonsdk.statistics.common.d$a", "nzx.fxpyr.commonsdk.statistics.common.d$b",
            "nzx.fxpyr.commonsdk.statistics.common.d", "nzx.fxpyr.commonsdk.statistics.common.DataHelper",
            "nzx.fxpyr.commonsdk.statistics.common.DeviceConfig",
            "nzx.fxpyr.commonsdk.statistics.common.DeviceTypeEnum",
            "nzx.fxpyr.commonsdk.statistics.common.HelperUtils", "nzx.fxpyr.commonsdk.statistics.common.MLog",
            "nzx.fxpyr.commonsdk.statistics.common.ReportPolicy$DebugPolicy",
            "nzx.fxpyr.commonsdk.statistics.common.ReportPolicy$DefconPolicy",
            "nzx.fxpyr.commonsdk.statistics.common.ReportPolicy$LatentPolicy",
            "nzx.fxpyr.commonsdk.statistics.common.ReportPolicy$ReportAtLaunch",
            "nzx.fxpyr.commonsdk.statistics.common.ReportPolicy$ReportByInterval",
            "nzx.fxpyr.commonsdk.statistics.common.ReportPolicy$ReportDaily",
            "nzx.fxpyr.commonsdk.statistics.common.ReportPolicy$ReportQuasiRealtime",
            "nzx.fxpyr.commonsdk.statistics.common.ReportPolicy$ReportRealtime",
            "nzx.fxpyr.commonsdk.statistics.common.ReportPolicy$ReportStrategy",
            "nzx.fxpyr.commonsdk.statistics.common.ReportPolicy$ReportWifiOnly",
            "nzx.fxpyr.commonsdk.statistics.common.ReportPolicy$SmartPolicy",
            "nzx.fxpyr.commonsdk.statistics.common.ReportPolicy", "nzx.fxpyr.commonsdk.statistics.common.ULog",
            "nzx.fxpyr.commonsdk.statistics.idtracking.a", "nzx.fxpyr.commonsdk.statistics.idtracking.b",
            "nzx.fxpyr.commonsdk.statistics.idtracking.c", "nzx.fxpyr.commonsdk.statistics.idtracking.d",
            "nzx.fxpyr.commonsdk.statistics.idtracking.e$a", "nzx.fxpyr.commonsdk.statistics.idtracking.e",
            "nzx.fxpyr.commonsdk.statistics.idtracking.Envelope", "nzx.fxpyr.commonsdk.statistics.idtracking.f",
            "nzx.fxpyr.commonsdk.statistics.idtracking.g", "nzx.fxpyr.commonsdk.statistics.idtracking.h",
            "nzx.fxpyr.commonsdk.statistics.idtracking.i",
            "nzx.fxpyr.commonsdk.statistics.idtracking.ImprintHandler$a",
            "nzx.fxpyr.commonsdk.statistics.idtracking.ImprintHandler",
            "nzx.fxpyr.commonsdk.statistics.idtracking.j", "nzx.fxpyr.commonsdk.statistics.internal.a$1",
            "nzx.fxpyr.commonsdk.statistics.internal.a$a", "nzx.fxpyr.commonsdk.statistics.internal.a",
            "nzx.fxpyr.commonsdk.statistics.internal.b", "nzx.fxpyr.commonsdk.statistics.internal.c$1",
            "nzx.fxpyr.commonsdk.statistics.internal.c$2", "nzx.fxpyr.commonsdk.statistics.internal.c$3",
            "nzx.fxpyr.commonsdk.statistics.internal.c", "nzx.fxpyr.commonsdk.statistics.internal.d",
            "nzx.fxpyr.commonsdk.statistics.internal.PreferenceWrapper",
            "nzx.fxpyr.commonsdk.statistics.internal.StatTracer$1",
            "nzx.fxpyr.commonsdk.statistics.internal.StatTracer$a",
            "nzx.fxpyr.commonsdk.statistics.internal.StatTracer",
            "nzx.fxpyr.commonsdk.statistics.internal.UMImprintChangeCallback",
            "nzx.fxpyr.commonsdk.statistics.internal.UMImprintPreProcessCallback",
            "nzx.fxpyr.commonsdk.statistics.noise.ABTest", "nzx.fxpyr.commonsdk.statistics.noise.Defcon",
            "nzx.fxpyr.commonsdk.statistics.noise.ImLatent", "nzx.fxpyr.commonsdk.statistics.proto.a$1",
            "nzx.fxpyr.commonsdk.statistics.proto.a$a", "nzx.fxpyr.commonsdk.statistics.proto.a$b",
            "nzx.fxpyr.commonsdk.statistics.proto.a$c", "nzx.fxpyr.commonsdk.statistics.proto.a$d",
            "nzx.fxpyr.commonsdk.statistics.proto.a$e", "nzx.fxpyr.commonsdk.statistics.proto.a",
            "nzx.fxpyr.commonsdk.statistics.proto.b$1", "nzx.fxpyr.commonsdk.statistics.proto.b$a",
            "nzx.fxpyr.commonsdk.statistics.proto.b$b", "nzx.fxpyr.commonsdk.statistics.proto.b$c",
            "nzx.fxpyr.commonsdk.statistics.proto.b$d", "nzx.fxpyr.commonsdk.statistics.proto.b$e",
            "nzx.fxpyr.commonsdk.statistics.proto.b", "nzx.fxpyr.commonsdk.statistics.proto.c$1",
            "nzx.fxpyr.commonsdk.statistics.proto.c$a", "nzx.fxpyr.commonsdk.statistics.proto.c$b",
            "nzx.fxpyr.commonsdk.statistics.proto.c$c", "nzx.fxpyr.commonsdk.statistics.proto.c$d",
            "nzx.fxpyr.commonsdk.statistics.proto.c$e", "nzx.fxpyr.commonsdk.statistics.proto.c",
            "nzx.fxpyr.commonsdk.statistics.proto.d$1", "nzx.fxpyr.commonsdk.statistics.proto.d$a",
            "nzx.fxpyr.commonsdk.statistics.proto.d$b", "nzx.fxpyr.commonsdk.statistics.proto.d$c",
            "nzx.fxpyr.commonsdk.statistics.proto.d$d", "nzx.fxpyr.commonsdk.statistics.proto.d$e",
            "nzx.fxpyr.commonsdk.statistics.proto.d", "nzx.fxpyr.commonsdk.statistics.proto.e$1",
            "nzx.fxpyr.commonsdk.statistics.proto.e$a", "nzx.fxpyr.commonsdk.statistics.proto.e$b",
            "nzx.fxpyr.commonsdk.statistics.proto.e$c", "nzx.fxpyr.commonsdk.statistics.proto.e$d",
            "nzx.fxpyr.commonsdk.statistics.proto.e$e", "nzx.fxpyr.commonsdk.statistics.proto.e",
            "nzx.fxpyr.commonsdk.statistics.proto.Gender", "nzx.fxpyr.commonsdk.statistics.proto.Response$1",
            "nzx.fxpyr.commonsdk.statistics.proto.Response$a", "nzx.fxpyr.commonsdk.statistics.proto.Response$b",
            "nzx.fxpyr.commonsdk.statistics.proto.Response$c", "nzx.fxpyr.commonsdk.statistics.proto.Response$d",
            "nzx.fxpyr.commonsdk.statistics.proto.Response$e", "nzx.fxpyr.commonsdk.statistics.proto.Response",
            "nzx.fxpyr.commonsdk.statistics.SdkVersion", "nzx.fxpyr.commonsdk.statistics.TagHelper",
            "nzx.fxpyr.commonsdk.statistics.UMErrorCode", "nzx.fxpyr.commonsdk.statistics.UMServerURL",
            "nzx.fxpyr.commonsdk.UMConfigure$1", "nzx.fxpyr.commonsdk.UMConfigure$2",
            "nzx.fxpyr.commonsdk.UMConfigure$3", "nzx.fxpyr.commonsdk.UMConfigure$4",
            "nzx.fxpyr.commonsdk.UMConfigure$BS_TYPE", "nzx.fxpyr.commonsdk.UMConfigure",
            "nzx.fxpyr.commonsdk.UMConfigureImpl$1", "nzx.fxpyr.commonsdk.UMConfigureImpl",
            "nzx.fxpyr.commonsdk.UMConfigureInternation$1", "nzx.fxpyr.commonsdk.UMConfigureInternation",
            "nzx.fxpyr.commonsdk.UMInnerImpl$1", "nzx.fxpyr.commonsdk.UMInnerImpl$2",
            "nzx.fxpyr.commonsdk.UMInnerImpl", "nzx.fxpyr.commonsdk.utils.a$1", "nzx.fxpyr.commonsdk.utils.a",
            "nzx.fxpyr.commonsdk.utils.b", "nzx.fxpyr.commonsdk.utils.FileLockCallback", "nzx.fxpyr.commonsdk.utils.FileLockUtil",
            "nzx.fxpyr.commonsdk.utils.JSONArraySortUtil", "nzx.fxpyr.commonsdk.utils.onMessageSendListener",
            "nzx.fxpyr.commonsdk.utils.UMUtils", "nzx.fxpyr.commonsdk.vchannel.a",
            "nzx.fxpyr.commonsdk.vchannel.b", "nzx.fxpyr.commonsdk.vchannel.Sender",
            "nzx.fxpyr.tunnel.UMChannelAgent", "nzx.fxpyr.vt.diff.Channel$1", "nzx.fxpyr.vt.diff.Channel",
            "nzx.fxpyr.vt.diff.Event", "nzx.fxpyr.vt.diff.util.ClassLoadUtil", "nzx.fxpyr.vt.diff.V"};
}
