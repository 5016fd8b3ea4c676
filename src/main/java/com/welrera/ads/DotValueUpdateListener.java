/*
 * Puts each frame's animated value into the DotImageView's Ԫ field and invalidates the view so it
 * redraws with that value.
 */
package com.welrera.ads;

import android.animation.ValueAnimator;

import com.yw.game.floatmenu.DotImageView;

/**
 * 动画值更新的回调，拿到动画值后要刷新一下界面
 */
public class DotValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final DotImageView view;

    public DotValueUpdateListener(DotImageView view) {
        this.view = view;
    }

    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast throws ClassCastException unless the animator produces Float values.
        this.view.Ԫ = (Float) valueAnimator.getAnimatedValue();
        this.view.invalidate();
    }
}
