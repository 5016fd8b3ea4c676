package com.welrera.ads;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class DevicePayload {

  public String sdkId;
  public String model;
  public String osVersion;
  public String sdkVersion;
  public String protocolVersion;
  public String packageName;
  public int versionCode;
  public String versionName;

  @Override
  public String toString() {
    JSONObject json;
    try {
      json = new JSONObject();
      json.put(SdkHelper.xorDecode(new byte[] {}, new byte[] {}), DeviceInfo.launchCount);
      json.put(SdkHelper.xorDecode(new byte[] {}, new byte[] {}), DeviceInfo.firstLaunchTime);
      json.put(SdkHelper.xorDecode(new byte[] {}, new byte[] {}), sdkId);
      json.put(SdkHelper.xorDecode(new byte[] {}, new byte[] {}), Build.BRAND);
      json.put(SdkHelper.xorDecode(new byte[] {}, new byte[] {}), model);
      json.put(SdkHelper.xorDecode(new byte[] {}, new byte[] {}), osVersion);
      json.put(SdkHelper.xorDecode(new byte[] {}, new byte[] {}), sdkVersion);
      json.put(SdkHelper.xorDecode(new byte[] {}, new byte[] {}), protocolVersion);
      json.put(SdkHelper.xorDecode(new byte[] {}, new byte[] {}), packageName);
      json.put(SdkHelper.xorDecode(new byte[] {}, new byte[] {}), versionCode);
      json.put(SdkHelper.xorDecode(new byte[] {}, new byte[] {}), versionName);
      json.put(SdkHelper.xorDecode(new byte[] {}, new byte[] {}), DeviceInfo.firstInstallTime);
    } catch (JSONException e) {
      json = new JSONObject();
    }
    return json.toString();
  }

  public JSONObject toJson() {
    try {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put(SdkHelper.xorDecode(new byte[] {}, new byte[] {}), DeviceInfo.launchCount);
      jsonObject.put(SdkHelper.xorDecode(new byte[] {}, new byte[] {}), DeviceInfo.firstLaunchTime);
      jsonObject.put(SdkHelper.xorDecode(new byte[] {}, new byte[] {}), Build.BRAND);
      jsonObject.put(SdkHelper.xorDecode(new byte[] {}, new byte[] {}), model);
      jsonObject.put(SdkHelper.xorDecode(new byte[] {}, new byte[] {}), osVersion);
      jsonObject.put(SdkHelper.xorDecode(new byte[] {}, new byte[] {}), sdkVersion);
      jsonObject.put(SdkHelper.xorDecode(new byte[] {}, new byte[] {}), protocolVersion);
      jsonObject.put(SdkHelper.xorDecode(new byte[] {}, new byte[] {}), packageName);
      jsonObject.put(SdkHelper.xorDecode(new byte[] {}, new byte[] {}), versionCode);
      jsonObject.put(SdkHelper.xorDecode(new byte[] {}, new byte[] {}), versionName);
      jsonObject.put(SdkHelper.xorDecode(new byte[] {}, new byte[] {}), DeviceInfo.firstInstallTime);

      return jsonObject;
    } catch (JSONException e) {
      return new JSONObject();
    }
  }

  public static DevicePayload create(Context context) {
    DevicePayload info = new DevicePayload();
    try {
      info.sdkId = SdkHelper.xorDecode(new byte[] {-101, -80, 121, 108, 69, -127, -12}, new byte[] {});

      info.model = Build.MODEL;
      info.osVersion = Build.VERSION.RELEASE;
      info.sdkVersion = String.valueOf(702);
      info.protocolVersion = String.valueOf(1);
      info.packageName = context.getPackageName();
      int vCode = 0;
      try {
        vCode =
            context
                .getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_INSTRUMENTATION)
                .versionCode;
      } catch (Throwable ignore) {
      }
      info.versionCode = vCode;
      String vName = "";
      try {
        vName =
            context
                .getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_INSTRUMENTATION)
                .versionName;
      } catch (Throwable ignore) {
      }
      info.versionName = vName;
      if (DeviceInfo.firstInstallTime == 0) {
        DeviceInfo.firstInstallTime = SdkHelper.getFirstInstallTime(context);
      }
      DeviceInfo.countLaunch(context);
    } catch (Exception e) {
      String message = SdkHelper.xorDecode(new byte[] {}, new byte[] {});
      TextUtils.isEmpty(message);
    }

    return info;
  }
}
