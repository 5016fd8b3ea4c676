package com.welrera.ads;

import android.os.Handler;

import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * The image loader's display bookkeeping, under its own name (the image library keeps its engine
 * package-private): which image each view waits for, and where display tasks run.
 */
public final class ImageLoaderEngine {
    private final Map<Integer, String> cacheKeysForImageAwares = Collections.synchronizedMap(new HashMap<Integer, String>());
    private Executor taskDistributor;

    public void prepareDisplayTaskFor(ImageAware imageAware, String memoryCacheKey) {
        cacheKeysForImageAwares.put(imageAware.getId(), memoryCacheKey);
    }

    public void cancelDisplayTaskFor(ImageAware imageAware) {
        cacheKeysForImageAwares.remove(imageAware.getId());
    }

    public String getLoadingUriForView(ImageAware imageAware) {
        return cacheKeysForImageAwares.get(imageAware.getId());
    }

    public synchronized void fireCallback(Runnable r) {
        if (taskDistributor == null) {
            taskDistributor = DefaultConfigurationFactory.createTaskDistributor();
        }
        taskDistributor.execute(r);
    }

    /** Runs the task now when loading is synchronous, else on the handler, else on the engine. */
    public static void runTask(Runnable r, boolean sync, Handler handler, ImageLoaderEngine engine) {
        if (sync) {
            r.run();
        } else if (handler == null) {
            engine.fireCallback(r);
        } else {
            handler.post(r);
        }
    }
}
