/*
 * Self-rescheduling Runnable, posted on the manager's handler in one of two modes. Type 0 shows a
 * floating icon ad only when all of these hold: ads are enabled, slot 9 passes its quota, an
 * interstitial is allowed or the global flag is active, and no ad view is showing. It then reposts
 * itself after the banner refresh interval. Any other type calls AdSdkBridge.requestPermissions
 * with the manager's gravities and reposts after getSdkVersion's value. A negative delay ends the
 * cycle in either mode.
 */
package com.welrera.ads;

import android.app.Activity;
import android.view.Gravity;

import com.android.gs.mad.Constans;
import com.android.gs.mad.VivoManager;

import java.util.Random;

public final class PeriodicAdTask implements Runnable {

  public final VivoManager manager;
  public final int type;

  public PeriodicAdTask(VivoManager manager, int type) {
    this.type = type;
    // Both branches store the same manager; only type changes what run does.
    switch (type) {
      default:
      case 0:
        this.manager = manager;
        break;
      case 1:
        this.manager = manager;
        break;
    }
  }

  @Override
  public void run() {
    switch (type) {
      case 0:
        try {
          if (AdConfigHolder.defaultInstance.isAdEnabled()
              && AdLoader.passesQuota(9)) {
            Activity activity = manager.getActivity();
            if (AdConfigHolder.defaultInstance.canShowInterstitial(9)
                || GlobalHolder.instance.active) {
              if (!AdLoader.hasActiveView()) {
                AdResultCallback adResultCallback =
                    new AdResultCallback(PeriodicAdTask.this);
                int[] gravities = manager.mVivoFloatGravitys;
                try {
                  if (gravities != null && gravities.length > 0) {
                    int length = gravities.length;
                    // nextInt(100) gives 0 to 99, and the modulo keeps it below length; for
                    // example, with 3 gravities, 47 % 3 = 1.
                    int index = new Random().nextInt(100) % length;
                    AdLoader.loadFloatingAd(
                        activity,
                        adResultCallback,
                        Constans.VIVO_FLOAT_ICON_ID,
                        gravities[index < 0 || index >= length ? 0 : index]);
                  } else {
                    AdLoader.loadFloatingAd(
                        activity,
                        adResultCallback,
                        Constans.VIVO_FLOAT_ICON_ID,
                        Gravity.TOP | Gravity.RIGHT);
                  }
                } catch (Throwable e) {
                  // A throw while loading is reported to the callback as result code 3.
                  adResultCallback.result(3, SdkHelper.xorDecode(new byte[] {}, new byte[] {}));
                }
              }
            }
          }
        } catch (Throwable ignore) {
        }
        // Outside the try, so the task reposts even when the ad attempt threw.
        int interval = AdLoader.getBannerRefreshInterval();
        if (interval >= 0) {
          manager.postDelayed(manager.mHandler, PeriodicAdTask.this, interval);
        }
        break;
      default:
        try {
          if (AdConfigHolder.defaultInstance.isAdEnabled()) {
            AdSdkBridge.requestPermissions(
                    manager.mActivity,
                new AdCallbackListener(7),
                manager.mKsFloatGravitys);
          }
        } catch (Throwable e) {
        }

        // This value is passed as the repost delay; a negative value stops the repetition.
        int sec = AdSdkBridge.getSdkVersion();
        if (sec >= 0) {
          manager.postDelayed(manager.mHandler, PeriodicAdTask.this, sec);
        }
        break;
    }
  }
}
