// Stand-in for the union (account) SDK's activity hook: the page is opened over the activity as it is.
package com.vivo.unionsdk.cmd;

import android.app.Activity;

public class HookUtil {

    public Activity hookActivity(Activity activity, String pkgName) {
        return activity;
    }
}
