/* Stand-in for the vivo ad SDK's public init entry; hands on to the built-in initialiser (the ad service is not rebuilt). */
package com.vivo.mobilead.manager;

import android.app.Application;

import com.vivo.mobilead.model.VAdConfig;

public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, VAdConfig config, VInitCallback callback) {
        VivoAdHelper.from().applicationInit(application, config, callback);
    }
}
