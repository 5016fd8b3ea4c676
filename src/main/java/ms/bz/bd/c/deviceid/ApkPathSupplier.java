/*
 * Returns the installed APK path of the current app, using sourceDir and falling back to
 * publicSourceDir when sourceDir is null; all arguments are ignored, and
 * ContextHolder.instance.context must be set first.
 */
package ms.bz.bd.c.deviceid;

import android.content.Context;
import android.content.pm.ApplicationInfo;

final class ApkPathSupplier extends Suppliers.ValueSupplier {
	@Override
	public Object get(int flag, long timeout, String path, Object ctx) throws Throwable {
		Context appCtx = ContextHolder.instance.context;
		ApplicationInfo applicationInfo = appCtx.getPackageManager().getApplicationInfo(appCtx.getPackageName(), 0);
		String ret = applicationInfo.sourceDir;

		return ret == null ? applicationInfo.publicSourceDir : ret;
	}

	public ApkPathSupplier() {
	}
}
