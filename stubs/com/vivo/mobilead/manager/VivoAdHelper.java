/* Stand-in for the vivo ad SDK's built-in SDK initialiser: keeps the config and reports success on the main looper; a missing application or config fails (the ad service is not rebuilt). */
package com.vivo.mobilead.manager;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;

public class VivoAdHelper {
    private static final VivoAdHelper INSTANCE = new VivoAdHelper();
    private VAdConfig config;

    public static VivoAdHelper from() {
        return INSTANCE;
    }

    public void applicationInit(Application application, VAdConfig config, final VInitCallback callback) {
        final boolean ok = application != null && config != null;
        if (ok) {
            this.config = config;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (ok) {
                    callback.suceess();
                } else {
                    callback.failed(new VivoAdError(402101, "init params missing"));
                }
            }
        });
    }
}
