/*
 * Lays a full-screen view over the activity's content and removes it three seconds later, using a
 * delayed task posted on that same view. The caller's view is used when given; otherwise a white
 * frame with a centred loading spinner is built.
 */
package com.game.BallBlast;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zalnenor.ads.LoadingView;

/**
 * Covers the game view with a splash while the engine starts, then takes it away.
 */
public class UnitySplashSDK {
    private static final long SPLASH_MILLIS = 3000;
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final UnitySplashSDK sInstance = new UnitySplashSDK();

    public static UnitySplashSDK getInstance() {
        return sInstance;
    }

    /** splashView: what to show; null shows a white screen with the spinner. */
    public void onCreate(Activity activity, View splashView) {
        View view = splashView;
        if (view == null) {
            FrameLayout frame = new FrameLayout(activity);
            frame.setBackgroundColor(Color.WHITE);
            // A 50 dp spinner, rounded to the nearest pixel. For example, density 2.75 gives 137.5
            // + 0.5 = 138 px.
            int size = (int) (50 * activity.getResources().getDisplayMetrics().density + 0.5f);
            frame.addView(new LoadingView(activity), new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
            view = frame;
        }
        // Matches the parent in both directions and is added after the game's views, so it covers
        // the whole game.
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        final View shown = view;
        // Posted on the view itself, so the removal runs on the UI thread. If the view has already
        // been taken out, the parent check skips the removal.
        shown.postDelayed(() -> {
            if (shown.getParent() instanceof ViewGroup) {
                ((ViewGroup) shown.getParent()).removeView(shown);
            }
        }, SPLASH_MILLIS);
    }
}
