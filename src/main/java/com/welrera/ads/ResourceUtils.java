/*
 * Looks up resource ids by name and type in the app's own package, caching the Resources and
 * package name from the first Context that arrives.
 */
package com.welrera.ads;

import android.content.Context;
import android.content.res.Resources;

public final class ResourceUtils {
    public static String packageName;
    public static Resources resources;

    public static int getDrawableId(Context context, String name) {
        return getResourceId(context, name, "drawable");
    }

    public static int getResourceId(Context context, String name, String defType) {
        // The statics are filled only while null, so later calls with another Context still use
        // the first one's resources and package.
        if (ResourceUtils.resources == null) {
            ResourceUtils.resources = context.getResources();
        }
        if (ResourceUtils.packageName == null) {
            ResourceUtils.packageName = context.getPackageName();
        }
        // getIdentifier returns 0 when no resource of that name and type exists.
        return resources.getIdentifier(name, defType, packageName);
    }
}
