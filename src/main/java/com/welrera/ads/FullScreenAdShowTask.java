package com.welrera.ads;

import android.app.Activity;

import com.qq.e.mediation.interfaces.BaseInterstitialAd;

public final class FullScreenAdShowTask implements Runnable {

  public final BaseInterstitialAd ad;
  public final Activity activity;

  public FullScreenAdShowTask(BaseInterstitialAd ad, Activity activity) {
    this.ad = ad;
    this.activity = activity;
  }

  @Override
  public void run() {
    ad.showFullScreenAD(activity);
  }
}
