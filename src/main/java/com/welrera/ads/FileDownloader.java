package com.welrera.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The app downloads started from house ad clicks: the keys in progress, and where they run. */
public final class FileDownloader {
    public static final ArrayList pending = new ArrayList();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Executor executor = Executors.newSingleThreadExecutor();
}
