/*
 * Works through a queue of ad source names after an interstitial result. Codes 3 and -1 pop the
 * next source and start a load that reports back to this same callback, so each failure drives the
 * next attempt until the list is empty. The counter and preferFirst choose the loader used for a
 * matching source.
 */
package com.welrera.ads;

import com.android.gs.mad.AdCallback;
import com.android.gs.mad.Constans;
import com.android.gs.mad.VivoManager;

import java.util.ArrayList;

/**
 * 插屏回调，按列表依次尝试下一个广告源
 */
public final class InterstitialCallback extends AdCallback {

    public final VivoManager manager;
    /**
     * Queue of source names consumed from the front; entries are removed and never put back, so
     * each source is tried at most once.
     */
    public final ArrayList adList;
    /**
     * Counts only the loads started through the first matching branch; its parity alternates the
     * loader used there.
     */
    public int counter = 0;
    public final boolean preferFirst;

    public InterstitialCallback(VivoManager manager, ArrayList adList, boolean preferFirst) {
        this.manager = manager;
        this.adList = adList;
        this.preferFirst = preferFirst;
    }

    @Override
    public final void result(int code, String msg) {
        if (3 == code || -1 == code) {
            // 需要继续加载的
            if (adList.size() > 0) {
                String source = (String) adList.remove(0);
                if (StringCipher.decrypt(new byte[]{}, new byte[]{}).equals(source)) {
                    if (preferFirst) {
                        // Even counts use the native express loader and odd counts the splash
                        // loader: counter 0 gives native express, 1 splash, 2 native express
                        // again.
                        if (counter % 2 == 0) {
                            AdLoader.loadNativeExpressAd(manager.getActivity(), InterstitialCallback.this, Constans.SUPPLY_INTERSTIAL_POSITION_ID);
                        } else {
                            AdLoader.loadSplashAd(manager.getActivity(), InterstitialCallback.this, Constans.SUPPLY_INTERSTIAL_POSITION_ID);
                        }
                    } else {
                        if (counter % 2 == 0) {
                            AdLoader.loadExpressAd(manager.getActivity(), InterstitialCallback.this, Constans.SUPPLY_INTERSTIAL_POSITION_ID);
                        } else {
                            AdLoader.loadSplashAd(manager.getActivity(), InterstitialCallback.this, Constans.SUPPLY_INTERSTIAL_POSITION_ID);
                        }
                    }

                    counter++;
                } else if (StringCipher.decrypt(new byte[]{}, new byte[]{}).equals(source)) {
                    AdLoader.loadSplashAd(manager.getActivity(), InterstitialCallback.this, Constans.SUPPLY_INTERSTIAL_POSITION_ID);
                } else {
                    // An unmatched source is reported as a failure, which re-enters this method
                    // and pops the next entry; the recursion stops once the list is empty.
                    result(-1, "");
                }
            }


        } else if (4 == code) {
            if (AdLoader.enabled) {
            }
        }
    }
}
