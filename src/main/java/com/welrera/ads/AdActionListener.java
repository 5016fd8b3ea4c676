package com.welrera.ads;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

/**
 * Fallback close of the native ad views when no listener was handed to their bindAd: removes the
 * outermost ad container that holds the tapped button. The code tells which close button it is.
 */
public class AdActionListener implements View.OnClickListener {
    public final int code;

    public AdActionListener(int code) {
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        View adView = null;
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent instanceof VivoNativeAdContainer) {
                adView = (View) parent;
            }
        }
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }
}
