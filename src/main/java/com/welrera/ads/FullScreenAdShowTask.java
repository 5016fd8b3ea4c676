package com.welrera.ads;

import android.app.Activity;

import com.qq.e.mediation.interfaces.BaseInterstitialAd;

public final class InterstitialShowTask2 implements Runnable {

  public final BaseInterstitialAd ad;
  public final Activity activity;

  public InterstitialShowTask2(BaseInterstitialAd ad, Activity activity) {
    this.ad = ad;
    this.activity = activity;
  }

  @Override
  public void run() {
    ad.showFullScreenAD(activity);
  }
}
