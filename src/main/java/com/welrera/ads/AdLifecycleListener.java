/*
 * Callback contract an ad implementation reports to as it loads, plays, changes visibility, fails
 * and is torn down.
 */
package com.welrera.ads;

public interface AdLifecycleListener {

    void onAdLoaded();

    void onAdReady();

    void onAdStart();

    void onAdPause();

    void onAdResume();

    void onAdStop();

    void onAdFailed();

    void onAdDismissed();

    void onAdEvent(AdEvent event);

    void onAdVisibility(boolean visible);

    void onAdCompleted();

    void onAdDestroy();
}
