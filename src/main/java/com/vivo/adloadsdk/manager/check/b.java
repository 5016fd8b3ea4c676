package com.vivo.adloadsdk.manager.check;

import com.vivo.adloadsdk.manager.entity.f;

/**
 * Progress of a plug-in download.
 */
public interface b {

    void onDownloadStart(long totalSize, long bytesLoaded);

    /**
     * The APK of the given plug-in is downloaded.
     */
    void a(f pluginInfo);

    void onError(int curRetryTime, String errorMsg);

    void onProgressUpdate(int total);

    void onPaused();
}
