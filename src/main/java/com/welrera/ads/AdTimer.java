/*
 * Pairs an ad view with a main-thread timeout. start adds the view full-size to
 * android.R.id.content, registers a lifecycle observer and posts itself; release undoes all three
 * and clears the static current slot if it holds this timer. Running on timeout just calls
 * release, so release can be reached twice, once early and once from the timer.
 */
package com.welrera.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Shows one ad view over its activity's content for at most durationMillis; released earlier by
 * cancelCurrent (a newer ad) or when its activity is destroyed.
 */
public final class AdTimer implements Runnable {
    /**
     * This class only clears current; a caller must assign it after start for cancelCurrent to
     * reach the timer.
     */
    public static AdTimer current;

    public final Activity activity;
    public final long durationMillis;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ActivityLifecycleObserver observer = new ActivityLifecycleObserver(this);
    public View view;

    public AdTimer(Activity activity, long durationMillis) {
        this.activity = activity;
        this.durationMillis = durationMillis;
    }

    public static void cancelCurrent() {
        AdTimer timer = current;
        if (timer != null) {
            timer.release();
        }
    }

    public final void start(View view) {
        this.view = view;
        try {
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            activity.getApplication().registerActivityLifecycleCallbacks(observer);
            // A failure in any of these three steps is swallowed and skips the steps after it, so
            // the timeout may never be posted.
            handler.postDelayed(this, durationMillis);
        } catch (Throwable ignored) {
        }
    }

    public final void release() {
        // Dropping the pending callback first keeps the timeout from running again after an early
        // release.
        handler.removeCallbacks(this);
        AdConfig.removeViewSafely(view);
        try {
            activity.getApplication().unregisterActivityLifecycleCallbacks(observer);
        } catch (Throwable ignored) {
        }
        // The identity check keeps an older timer's release from clearing a newer timer held in
        // current.
        if (current == this) {
            current = null;
        }
    }

    @Override
    public final void run() {
        release();
    }
}
