/* Stand-in for the vivo ad SDK's float icon engine: a show puts a small yellow placeholder square on the activity (the ad service is not rebuilt). */
package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoFloatIconAdPlugin extends StandInAd {
    private final UnifiedVivoFloatIconAdListener listener;

    public UnifiedVivoFloatIconAdPlugin(Activity activity, AdParams params, UnifiedVivoFloatIconAdListener listener) {
        super(activity, params);
        this.listener = listener;
    }

    public void loadAd() {
        load();
    }

    public void showAd(Activity activity) {
        show(activity, new FrameLayout.LayoutParams(size(activity), size(activity), Gravity.TOP | Gravity.END));
    }

    public void showAd(Activity activity, int x, int y) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size(activity), size(activity), Gravity.TOP | Gravity.START);
        lp.leftMargin = Math.max(0, x);
        lp.topMargin = Math.max(0, y);
        show(activity, lp);
    }

    private void show(Activity activity, FrameLayout.LayoutParams lp) {
        if (showOn(activity, Color.rgb(240, 200, 0), lp)) {
            listener.onAdShow();
        }
    }

    private static int size(Activity activity) {
        return (int) (60 * activity.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onLoadFailed(VivoAdError error) {
        listener.onAdFailed(error);
    }

    @Override
    protected void onLoaded() {
        listener.onAdReady();
    }

    @Override
    protected void onClosed() {
        listener.onAdClose();
    }
}
