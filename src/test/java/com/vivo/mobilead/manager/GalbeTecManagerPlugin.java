/*
 * Test double whose init counts each call and at once reports error 40001 to the callback, while
 * the privacy setting is accepted and ignored.
 */
package com.vivo.mobilead.manager;

import android.app.Application;

import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * A plug-in's ad manager whose init fails: what AdSdkManager finds in plug-in mode.
 */
public class GalbeTecManagerPlugin {

    private static final GalbeTecManagerPlugin INSTANCE = new GalbeTecManagerPlugin();

    /**
     * Static so tests can read it without the instance; nothing in this class resets it, so
     * compare counts before and after a call.
     */
    public static int inits;

    public static GalbeTecManagerPlugin getInstance() {
        return INSTANCE;
    }

    public void setAgreePrivacyStrategy(boolean agree) {
    }

    public void init(Application application, VAdConfig config, VInitCallback callback) {
        inits++;
        callback.failed(new VivoAdError(40001, "plugin init failed"));
    }
}
