/* Stand-in for the vivo ad SDK's plug-in download listener (the ad service is not rebuilt). */
package com.vivo.mobilead.bridge;

import java.io.File;

public interface PluginDownloadListener {
    void onDownloadStart(long totalSize, long bytesLoaded);

    void onDownloadComplete(File file);

    void onError(int code, String msg);

    void onProgressUpdate(int progress);

    void onPaused();
}
