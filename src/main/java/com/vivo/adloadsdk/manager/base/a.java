package com.vivo.adloadsdk.manager.base;

import android.content.Context;

import com.vivo.adloadsdk.manager.check.b;
import com.vivo.adloadsdk.manager.check.c;
import com.vivo.adloadsdk.manager.entity.f;

import java.io.File;

/**
 * The host's side of the update check: it asks its server and downloads; LightApp decides.
 */
public interface a {

    /**
     * Asks for a plug-in newer than pkgVersion.
     */
    void a(int pkgVersion, c listener);

    /**
     * Downloads the plug-in's APK to pluginInfo.j.
     */
    File a(Context context, f pluginInfo, b callback);

    /**
     * The downloaded plug-in passed its check and is ready.
     */
    void a(f pluginInfo);
}
