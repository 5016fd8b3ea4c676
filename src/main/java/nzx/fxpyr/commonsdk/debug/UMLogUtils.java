package nzx.fxpyr.commonsdk.debug;

import android.net.Uri;

public class UMLogUtils {
    /** The value made safe to stand in a URL. */
    public static String makeUrl(String value) {
        return Uri.encode(value);
    }
}
