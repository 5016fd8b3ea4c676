/* Stand-in for the vivo ad SDK's public init entry; hands on to the app's plug-in init (com.galbetec.plugin.AdSdkManager), which picks the plug-in or the built-in initialiser, and starts its plug-in update check (the ad service is not rebuilt). */
package com.vivo.mobilead.manager;

import android.app.Application;

import com.galbetec.plugin.AdSdkManager;
import com.vivo.mobilead.model.VAdConfig;

public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, VAdConfig config, VInitCallback callback) {
        // No test server; the privacy choices travel in the config's custom controller.
        AdSdkManager.getInstance().init2(application, config, null, true, callback);
        AdSdkManager.getInstance().checkRemoteUpdate2();
    }
}
