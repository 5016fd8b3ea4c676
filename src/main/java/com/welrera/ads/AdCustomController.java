/*
 * Supplies the vivo ad SDK's VCustomController with its privacy choices. Every permission query
 * answers true, and the OAID comes from AdConfig.getDeviceId using the application kept from
 * construction.
 */
package com.welrera.ads;

import android.app.Application;

import com.vivo.mobilead.model.VCustomController;

public final class AdCustomController extends VCustomController {

  public final Application application;

  public AdCustomController(Application application) {
    this.application = application;
  }

  @Override
  public boolean isCanUseLocation() {
    return true;
  }

  @Override
  public boolean isCanUseWriteExternal() {
    return true;
  }

  @Override
  public String getOaid() {
    // The application given to the constructor is passed through unchanged, so a null there
    // reaches getDeviceId as null.
    return AdConfig.getDeviceId(application);
  }

  @Override
  public boolean isCanUsePhoneState() {
    return true;
  }

  @Override
  public boolean isCanUseAndroidId() {
    return true;
  }

  @Override
  public boolean isCanPersonalRecommend() {
    return true;
  }

  @Override
  public boolean isCanUseApplist() {
    return true;
  }

  @Override
  public boolean isCanUseImsi() {
    return true;
  }

  @Override
  public boolean isCanUseMac() {
    return true;
  }

  @Override
  public boolean isCanUseIp() {
    return true;
  }
}
