/*
 * Looks up an installed package's info through one shared helper. The not-found exception becomes
 * a null result, so callers test for null instead of catching.
 */
package app.adid.commonsdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageInfoHelper {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final PackageInfoHelper INSTANCE = new PackageInfoHelper();

    public static PackageInfoHelper getInstance() {
        return INSTANCE;
    }

    /** The installed package's info, or null when it is not installed. */
    public PackageInfo getPackageInfo(Context context, String packageName, int flags) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
