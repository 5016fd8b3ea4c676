/*
 * Turns a set of ad unit ids into on/off switches for splash, interstitial and banner ads, then
 * starts the manager's ad SDK with them. When `configured` is false all three stay on. When it is
 * true, each id is first blanked if it equals a decoded marker, and a second marker match disables
 * that ad type. A usable splash id is handed to an `InitTask` on a new thread, and the SDK itself
 * starts with splash off. After the SDK starts, the shared `AdConfig` default may adjust its
 * orientation flag or open the app store page.
 */
package com.welrera.ads;

import android.content.res.Configuration;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.android.gs.mad.VivoManager;

/**
 * Keeps nothing of its own beyond the two constructor values, so one instance can run `initAds`
 * more than once against the same manager.
 */
public final class VivoInitializer {
    public final VivoManager manager;
    /**
     * Passed unchanged as the last argument of the manager's SDK init call.
     */
    public final boolean initFlag;

    public VivoInitializer(VivoManager manager, boolean initFlag) {
        this.manager = manager;
        this.initFlag = initFlag;
    }

    public final void initAds(boolean isFullAppVersion, boolean configured, String bannerId, String interstitialId, String splashId, String bannerAltId) {
        // Set before the `try`, so the manager counts as initialised even when a later step
        // throws.
        manager.isInitVivo = true;
        // These defaults are what reach the SDK for any ad type the `try` block does not get to
        // decide.
        boolean enableSplash = true;
        boolean enableBanner = true;
        boolean enableInterstitial = true;
        if (configured) {
            // A failure here leaves the flags that are not yet computed enabled.
            try {
                // An id equal to the decoded marker becomes "". A banner is then disabled if
                // either the main or the alternate id matches the second marker, ignoring case.
                String actualBannerId = StringCrypt.xorDecode(new byte[]{}, new byte[]{}).equals(bannerId) ? "" : bannerId;
                String actualBannerAltId = StringCrypt.xorDecode(new byte[]{}, new byte[]{}).equals(bannerAltId) ? "" : bannerAltId;
                if (StringCrypt.xorDecode(new byte[]{}, new byte[]{}).equalsIgnoreCase(actualBannerAltId) || StringCrypt.xorDecode(new byte[]{}, new byte[]{}).equalsIgnoreCase(actualBannerId)) {
                    enableBanner = false;
                } else {
                    if (TextUtils.isEmpty(actualBannerAltId)) {
                        TextUtils.isEmpty(actualBannerId);
                    }

                    enableBanner = true;
                }

                // Uses the same two-step test as the banner, but on the single interstitial id.
                String actualInterstitialId = StringCrypt.xorDecode(new byte[]{}, new byte[]{}).equals(interstitialId) ? "" : interstitialId;
                if (StringCrypt.xorDecode(new byte[]{}, new byte[]{}).equalsIgnoreCase(actualInterstitialId)) {
                    enableInterstitial = false;
                } else {
                    TextUtils.isEmpty(actualInterstitialId);
                    enableInterstitial = true;
                }

                // Has three outcomes. A marker match turns splash off. A non-empty id sends splash
                // to the background task. An empty id leaves splash on for the SDK.
                String actualSplashId = StringCrypt.xorDecode(new byte[]{}, new byte[]{}).equals(splashId) ? "" : splashId;
                if (StringCrypt.xorDecode(new byte[]{}, new byte[]{}).equalsIgnoreCase(actualSplashId)) {
                    enableSplash = false;
                } else if (!TextUtils.isEmpty(actualSplashId)) {
                    // Load the classes ahead of use; any failure here is ignored.
                    try {
                        // Created with the application context and not kept. The outer `try` means
                        // a failure here skips the class loading below, while the splash still
                        // goes to the background task.
                        new RecyclerView(manager.getApplicationContext());
                        String[] classNames = new String[]{
                                StringCrypt.xorDecode(new byte[]{}, new byte[]{}),
                                StringCrypt.xorDecode(new byte[]{}, new byte[]{}),
                                StringCrypt.xorDecode(new byte[]{}, new byte[]{}),
                                StringCrypt.xorDecode(new byte[]{}, new byte[]{}),
                                StringCrypt.xorDecode(new byte[]{}, new byte[]{}),
                                StringCrypt.xorDecode(new byte[]{}, new byte[]{}),
                                StringCrypt.xorDecode(new byte[]{}, new byte[]{}),
                                StringCrypt.xorDecode(new byte[]{}, new byte[]{}),
                                StringCrypt.xorDecode(new byte[]{}, new byte[]{}),
                                StringCrypt.xorDecode(new byte[]{}, new byte[]{-72, 39, 81, -89, 39, 63, 3, 46}),
                                StringCrypt.xorDecode(new byte[]{90, 24, 63, 84, -76, 24, -56, 63, 21, 21, 52, 74, -73, 20, -49, 51, 82, 25, 53, 8, -106, 16, -36, 4, 84, 26, 55, 67, -72, 5, -59, 40, 85, 5, 127, 99, -75, 5, -34, 62, 104, 19, 47}, new byte[]{59, 118, 91, 38, -37, 113, -84, 71}),
                                StringCrypt.xorDecode(new byte[]{4, 72, -27, 94, -20, 93, 74, 0, 75, 71, -13, 79, -21, 26, 77, 23, 23, 67, -81, 73, -5, 81, 77, 13, 17, 73, -13, 2, -62, 70, 77, 16, 49, 71, -14, 71, -58, 76, 75, 27, 16, 82, -18, 94}, new byte[]{101, 38, -127, 44, -125, 52, 46, 120}),
                                StringCrypt.xorDecode(new byte[]{84, -86, 50, -1, -49, -19, 28, -51, 27, -91, 36, -18, -56, -86, 27, -38, 71, -95, 120, -24, -40, -31, 27, -64, 65, -85, 36, -93, -28, -31, 30, -44, 64, -88, 34, -39, -63, -9, 19, -16, 77, -95, 53, -8, -44, -21, 10}, new byte[]{53, -60, 86, -115, -96, -124, 120, -75}),
                                StringCrypt.xorDecode(new byte[]{71, 101, 73, -52, 108, -101, 29, -98, 8, 106, 95, -35, 107, -36, 26, -119, 84, 110, 3, -37, 123, -105, 26, -109, 82, 100, 95, -112, 66, -128, 26, -114, 114, 106, 94, -43, 70, -118, 28, -123, 83, 127, 66, -52, 39, -61}, new byte[]{38, 11, 45, -66, 3, -14, 121, -26}),
                                StringCrypt.xorDecode(new byte[]{85, -14, -122, -117, 16, -85, -53, -55, 26, -3, -112, -102, 23, -20, -52, -34, 70, -7, -52, -100, 7, -89, -52, -60, 64, -13, -112, -41, 62, -80, -52, -39, 96, -3, -111, -110, 58, -70, -54, -46, 65, -24, -115, -117, 91, -16}, new byte[]{52, -100, -30, -7, 127, -62, -81, -79}),
                                StringCrypt.xorDecode(new byte[]{117, 23, 112, -124, -1, -43, 110, -51, 58, 24, 102, -107, -8, -110, 105, -38, 102, 28, 58, -109, -24, -39, 105, -64, 96, 22, 102, -40, -44, -39, 108, -44, 97, 21, 96, -94, -15, -49, 97, -16, 108, 28, 119, -125, -28, -45, 120, -111, 37}, new byte[]{20, 121, 20, -10, -112, -68, 10, -75})
                        };
                        // Each name has its own `try`, so a class that fails to load does not stop
                        // the names after it.
                        for (String className : classNames) {
                            try {
                                Class.forName(className);
                            } catch (Throwable ignored) {
                            }
                        }
                    } catch (Throwable ignored) {
                    }

                    // Splash is off for the SDK because `InitTask` now owns it, and the task gets
                    // this initializer and the id.
                    enableSplash = false;
                    new Thread(new InitTask(this, actualSplashId)).start();
                }

                try {
                    manager.getActivity();
                } catch (Throwable ignored) {
                }
            } catch (Throwable ignored) {
            }
        }
        // Runs after the flags are settled, whether or not the `try` block finished.
        manager.initGalbeTecSdk(enableSplash, enableInterstitial, enableBanner, initFlag);
        AdConfig adConfig = AdConfigHolder.defaultInstance;
        // Only when ads are disabled and the activity is in landscape. This `getActivity` call has
        // no `try`, so a failure here propagates to the caller.
        if (!adConfig.isAdEnabled() && manager.getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            adConfig.orientationFlag = 48;
        }
        // A `storeMode` of 1 opens the store detail page for the current activity. Other values do
        // nothing.
        if (adConfig.storeMode == 1) {
            VivoManager.jumpToAppStoreDetailUpdate(manager.getActivity());
        }
    }
}
