/*
 * Releases a popup window or timer when the activity it is tied to is destroyed. The constructor
 * used fixes mode and the object held in target. onActivityDestroyed reads mode to pick the cast
 * and compares the destroyed activity with that object's activity field. The other callbacks do
 * nothing.
 */
package com.welrera.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityLifecycleObserver implements Application.ActivityLifecycleCallbacks {
    public final int mode;
    public final Object target;

    public ActivityLifecycleObserver(DragPopupWindow popupWindow) {
        this.mode = 0;
        this.target = popupWindow;
    }

    /**
     * Mode 2 takes the same branch as mode 1 when an activity is destroyed.
     */
    public ActivityLifecycleObserver(AdTimer timer, EmptyHolder holder) {
        this.mode = 2;
        this.target = timer;
    }

    public ActivityLifecycleObserver(AdTimer timer) {
        this.mode = 1;
        this.target = timer;
    }


    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Mode 0 treats target as a DragPopupWindow and every other mode treats it as an AdTimer,
        // so target must have the type the mode implies.
        switch (mode) {
            case 0:
                if (activity != null) {
                    if (activity.equals(((DragPopupWindow) target).activity)) {
                        ((DragPopupWindow) target).release();
                    }
                }
                break;
            case 1:
            case 2:
            default:
                if (activity != null) {
                    if (activity.equals(((AdTimer) target).activity)) {
                        ((AdTimer) target).release();
                    }
                }
                break;
        }
    }

}
