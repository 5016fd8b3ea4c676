/*
 * Routes ad SDK result callbacks to one of two targets, picked by which constructor ran. A slot
 * holder receives every result, and on code 2 an interstitial may be loaded first. A manager only
 * gets its splash show time stamped, on code 4.
 */
package com.welrera.ads;

import android.os.SystemClock;

import com.android.gs.mad.AdCallback;
import com.android.gs.mad.Constans;
import com.android.gs.mad.VivoManager;

public final class AdCallbackAdapter extends AdCallback {

  public final int mode;
  public final Object target;

  public AdCallbackAdapter(VivoManager manager) {
    this.mode = 1;
    this.target = manager;
  }

  public AdCallbackAdapter(AdSlotHolder host) {
    this.mode = 0;
    this.target = host;
  }

  @Override
  public void result(int code, String message) {
    // Mode 0 comes only from the slot-holder constructor; any other mode takes the manager branch.
    switch (mode) {
      case 0:
        if (2 == code) {
          if (AdConfigHolder.defaultInstance.isAdEnabled()) {
            AdLoader.loadExpressAd(
                ((AdSlotHolder) target).manager.mActivity,
                new AdCallbackListener(5),
                Constans.DEFAULT_INTERSTIAL_POSITION_ID);
          }
        }
        ((AdSlotHolder) target).result(code, message);
        break;
      default:
        // elapsedRealtime counts from boot and is monotonic, so the stamp is unaffected by
        // wall-clock changes.
        if (4 == code) {
          ((VivoManager) target).ttGdtSpalshShowTime = SystemClock.elapsedRealtime();
        }
        break;
    }
  }
}
