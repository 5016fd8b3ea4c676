/*
 * Resets a DotImageView's Ԫ float to 0 when its animation ends or is cancelled, but only a normal
 * end also sets Ԭ to true and calls Ԫ with the stored index.
 */
package com.welrera.ads;

import android.animation.Animator;

import com.yw.game.floatmenu.DotImageView;

/**
 * 动画完成后要记录参数，完成或者终止后都要重置动画值
 */
public class DotAnimationListener implements Animator.AnimatorListener {
    public final DotImageView view;
    /**
     * Index handed to the view's Ԫ method on a normal end; it is fixed when the listener is built.
     */
    public final int index;

    public DotAnimationListener(DotImageView view, int index) {
        this.view = view;
        this.index = index;
    }

    public void onAnimationStart(Animator animator) {
    }

    public void onAnimationRepeat(Animator animator) {
    }

    public void onAnimationEnd(Animator animator) {
        this.view.Ԭ = true;
        this.view.Ԫ(this.index);
        this.view.Ԫ = 0.0f;
    }

    public void onAnimationCancel(Animator animator) {
        this.view.Ԫ = 0.0f;
    }
}
