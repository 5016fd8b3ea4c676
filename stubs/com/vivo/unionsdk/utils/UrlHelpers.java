// Stand-in for the union (account) SDK's request parameters: adds the device's model and system version.
package com.vivo.unionsdk.utils;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;

public class UrlHelpers {

    public static void appendDeviceParams(Context context, HashMap<String, String> params) {
        params.put("model", Build.MODEL);
        params.put("androidVer", String.valueOf(Build.VERSION.SDK_INT));
        if (context != null) {
            params.put("appPkg", context.getPackageName());
        }
    }
}
