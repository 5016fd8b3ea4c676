/*
 * A non-focusable, wrap-content, transparent popup that floats a draggable ad view over an
 * activity. The first constructor sets mode 0 with a NativeAdHolder listener and no position. The
 * second sets mode 1 with a DelegateHolder listener and fixed coordinates. The matching
 * showContent overload attaches the listener, sets the view and shows it at offsets from the
 * top-left. Each constructor registers a lifecycle observer on the application, and only release()
 * closes the popup and unregisters it, so release must be called to end both.
 */
package com.welrera.ads;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zalnenor.ads.DragAdView;
import com.zalnenor.ads.DraggableAdView;

public final class DragPopupWindow extends PopupWindow {

    /**
     * 0 or 1 depending on the constructor. Both values close the popup the same way in release.
     */
    public final int mode;
    /**
     * Created for this window in the constructor. Its class must match the showContent overload
     * used, because each overload casts it.
     */
    public final Object dragListener;
    public final Object lifecycleCallbacks;
    public final Activity activity;
    /**
     * The view most recently passed to showContent.
     */
    public Object content;
    /**
     * Popup position in pixels from the top-left of the decor view. A negative value means a
     * default is computed on the next show.
     */
    public int offsetX;
    public int offsetY;

    public DragPopupWindow(Activity activity) {
        super(activity);
        this.mode = 0;
        this.dragListener = new NativeAdHolder(this);
        this.lifecycleCallbacks = new ActivityLifecycleObserver(this);
        this.activity = activity;
        this.offsetX = -1;
        this.offsetY = -1;

        // set the basics
        this.setFocusable(false);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Registered on the Application, so the observer outlives this activity's own lifecycle
        // until release unregisters it.
        this.activity.getApplication().registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) this.lifecycleCallbacks);
    }

    public DragPopupWindow(Activity activity, int x, int y) {
        super(activity);
        this.mode = 1;
        this.dragListener = new DelegateHolder(this);
        this.lifecycleCallbacks = new ActivityLifecycleObserver(this);
        this.activity = activity;
        this.offsetX = x;
        this.offsetY = y;

        // set the basics
        this.setFocusable(false);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.activity.getApplication().registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) this.lifecycleCallbacks);
    }

    /**
     * Any caller of dismiss, including PopupWindow's own outside-touch handling, leaves the popup
     * showing.
     */
    @Override
    public final void dismiss() {
        // Does nothing; release() closes the popup
    }

    public final void release() {
        switch (this.mode) {
            case 0:
                super.dismiss();

                //release lifecycle hook
                try {
                    // A failure while unregistering is swallowed, so the dismiss above still
                    // stands. The cast holds because both constructors store an
                    // ActivityLifecycleObserver.
                    activity.getApplication().unregisterActivityLifecycleCallbacks((ActivityLifecycleObserver) this.lifecycleCallbacks);
                } catch(Throwable t1) {
                    // ignore
                }
                return;
            default:
                super.dismiss();

                //release lifecycle hook
                try {
                    activity.getApplication().unregisterActivityLifecycleCallbacks((ActivityLifecycleObserver) this.lifecycleCallbacks);
                } catch(Throwable t1) {
                    // ignore
                }
                return;
        }
    }

    /**
     * Use only with the one-argument constructor, since the cast to NativeAdHolder throws
     * ClassCastException on a window built with coordinates.
     */
    public void showContent(DragAdView dragAdView) {
        // set the drag listener
        this.content = dragAdView;
        dragAdView.setDragListener((NativeAdHolder) this.dragListener);

        //set the content
        this.setContentView((DragAdView) this.content);

        //show the popup
        if (offsetX < 0 || offsetY < 0) {
            // Default position: a quarter of the way down the screen, inset from the right edge by
            // dpToPx of 14 and 65. On a display 2400 pixels tall, offsetY is 600. The computed
            // offsets are kept, so later shows reuse them.
            DisplayMetrics dm = this.activity.getResources().getDisplayMetrics();
            offsetY = dm.heightPixels / 4;
            offsetX = dm.widthPixels - ReflectionUtils.dpToPx(this.activity, 14.0F) - ReflectionUtils.dpToPx(this.activity, 65.0F);
        }
        this.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP|Gravity.LEFT, offsetX, offsetY);
    }

    /**
     * Use only with the coordinate constructor, whose DelegateHolder listener this overload casts
     * to.
     */
    public void showContent(DraggableAdView dragAdView) {
        // set the drag listener
        this.content = dragAdView;
        dragAdView.setDragListener((DelegateHolder) this.dragListener);

        //set the content
        this.setContentView((DraggableAdView) this.content);

        //show the popup
        if (offsetX < 0 || offsetY < 0) {
            DisplayMetrics dm = this.activity.getResources().getDisplayMetrics();
            offsetY = dm.heightPixels / 4;
            offsetX = dm.widthPixels - ReflectionUtils.dpToPx(this.activity, 14.0F) - ReflectionUtils.dpToPx(this.activity, 65.0F);
        }
        this.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP|Gravity.LEFT, offsetX, offsetY);
    }
}
