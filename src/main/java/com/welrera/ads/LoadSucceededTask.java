package com.welrera.ads;

/**
 * Delivers a fetched text to the StringCallback of ImageDownloadTask mode 2, on the main thread.
 */
public final class LoadSucceededTask implements Runnable {
    // role: ImageDownloadTask mode 2 result
    public final Object target;
    public final String result;

    public LoadSucceededTask(ImageDownloadTask task, String result) {
        this.target = task;
        this.result = result;
    }

    @Override
    public void run() {
        StringCallback callback = (StringCallback) ((ImageDownloadTask) target).fourthArg;
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
