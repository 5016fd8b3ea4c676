// Stand-in for the union (account) SDK's jumps to the account client: the account client is not
// rebuilt, so the jump marks the page open for the game and logs it.
package com.vivo.unionsdk.cmd;

import android.app.Activity;
import android.os.Bundle;

import com.vivo.unionsdk.PageManager;
import com.vivo.unionsdk.utils.LOG;

public class JumpUtils {

    public static void jumpToForceClient(Activity activity, int pageType, String pkgName, Bundle extras) {
        if (activity == null) {
            return;
        }
        PageManager.getInstance().addPage(pkgName, pageType);
        LOG.i("JumpUtils", "open page " + pageType + " for " + pkgName + " over " + activity);
    }
}
