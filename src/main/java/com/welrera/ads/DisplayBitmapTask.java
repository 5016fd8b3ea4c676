package com.welrera.ads;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;

/**
 * Shows a loaded bitmap in the view that waits for it, unless the view is gone or now waits for
 * another image (the image library's display task, under its own name).
 */
public final class DisplayBitmapTask implements Runnable {
    public final Bitmap bitmap;
    public final AdRecordStore loadingInfo;
    public final ImageLoaderEngine engine;
    public final LoadedFrom loadedFrom;

    public DisplayBitmapTask(Bitmap bitmap, AdRecordStore loadingInfo, ImageLoaderEngine engine, LoadedFrom loadedFrom) {
        this.bitmap = bitmap;
        this.loadingInfo = loadingInfo;
        this.engine = engine;
        this.loadedFrom = loadedFrom;
    }

    @Override
    public void run() {
        if (loadingInfo.imageAware.isCollected()) {
            ImageLoaderLog.info("ImageAware was collected by GC. Task is cancelled. [%s]", new Object[]{loadingInfo.uri});
        } else if (!loadingInfo.uri.equals(engine.getLoadingUriForView(loadingInfo.imageAware))) {
            ImageLoaderLog.info("ImageAware is reused for another image. Task is cancelled. [%s]", new Object[]{loadingInfo.uri});
        } else {
            ImageLoaderLog.info("Display image in ImageAware (loaded from %1$s) [%2$s]", new Object[]{loadedFrom, loadingInfo.uri});
            ((DisplayImageOptions) loadingInfo.displayOptions).getDisplayer().display(bitmap, loadingInfo.imageAware, loadedFrom);
            engine.cancelDisplayTaskFor(loadingInfo.imageAware);
        }
    }
}
