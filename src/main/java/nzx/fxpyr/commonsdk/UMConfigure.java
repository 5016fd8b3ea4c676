package nzx.fxpyr.commonsdk;

public class UMConfigure {
    /** Debug logging; off unless the host turns it on. */
    public static boolean debugLog = false;

    public static boolean isDebugLog() {
        return debugLog;
    }
}
