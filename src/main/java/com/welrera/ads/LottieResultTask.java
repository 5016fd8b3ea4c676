/*
 * Delivers a finished task's outcome to its listeners. A non-null value goes to each listener
 * copied from Ϳ; otherwise the error goes to each listener copied from Ԩ, or is logged as a
 * warning when Ԩ is empty.
 */
package com.welrera.ads;

import java.util.ArrayList;

public class LottieResultTask implements Runnable {
    public final com.bytedance.adsdk.lottie.u52c target;

    public LottieResultTask(com.bytedance.adsdk.lottie.u52c lottieTask) {
        this.target = lottieTask;
    }

    @Override
    public void run() {
        LottieResult<?> result = target.Ԫ;
        // Nothing is delivered while Ԫ is null.
        if (result == null) {
            return;
        }
        Object value = result.value;
        if (value != null) {
            synchronized (target) {
                // Iterating over a copy lets a listener add or remove listeners during onResult
                // without this loop throwing ConcurrentModificationException.
                ArrayList<LottieListener> listenersCopy = new ArrayList<>(target.Ϳ);
                for (LottieListener listener : listenersCopy) {
                    listener.onResult(value);
                }
            }
        } else {
            Throwable error = result.error;
            synchronized (target) {
                ArrayList<LottieListener> failureListenersCopy = new ArrayList<>(target.Ԩ);
                if (failureListenersCopy.isEmpty()) {
                    LottieLog.warning("Lottie encountered an error but no failure listener was added:",
                            error);
                    return;
                }
                for (LottieListener listener : failureListenersCopy) {
                    listener.onResult(error);
                }
            }
        }
    }
}
