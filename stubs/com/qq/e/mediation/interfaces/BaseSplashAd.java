// Stand-in for the GDT ad SDK's mediation splash base (an ad service, not rebuilt here).
// Fetching marks the ad ready; showing puts an empty view into the container when it is ready.
package com.qq.e.mediation.interfaces;

import android.view.View;
import android.view.ViewGroup;

public class BaseSplashAd {
    public boolean fetched;
    public View shownView;

    public void fetchAdOnly() {
        fetched = true;
    }

    public void showAd(ViewGroup container) {
        if (!fetched || container == null) {
            return;
        }
        shownView = new View(container.getContext());
        container.addView(shownView);
    }
}
