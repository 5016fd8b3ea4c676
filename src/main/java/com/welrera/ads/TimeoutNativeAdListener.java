/*
 * Native ad listener that posts its own timeout task to the main thread as soon as it is created.
 */
package com.welrera.ads;

import android.os.Handler;
import android.os.Looper;

import com.vivo.ad.nativead.NativeAdListener;

public abstract class TimeoutNativeAdListener implements NativeAdListener {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final TimeoutRunnable timeoutTask = new TimeoutRunnable(this);

    public TimeoutNativeAdListener() {
        // 最多等待 5 秒，超时就手动通知
        try {
            // The 5000 ms (5 s) timer starts in the constructor, so it counts from creation rather
            // than from the ad request.
            handler.postDelayed(timeoutTask, 5000L);
        } catch (Throwable e) {}
    }

    /**
     * Removes the pending timeout task so it will not run after a real result has arrived.
     */
    public final void cancelTimeout() {
        try {
            handler.removeCallbacks(timeoutTask);
        } catch (Throwable e) {}
    }

    public abstract void onTimeout();
}
