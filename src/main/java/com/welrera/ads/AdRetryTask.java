/*
 * Runnable with two behaviours chosen by kind. Kinds 0 and 1 deliver the stored code and a fixed
 * message to an AdCallback. Kind 2 is built from a TimeoutRunnable and waits for the bridged SDK
 * to be both enabled and ready. It then pushes the app key, the application with a notice path, a
 * log flag, the device id and the float gravities to the SDK entry class by reflection; until then
 * it reposts itself every 5 seconds while retries remain.
 */
package com.welrera.ads;

import android.app.Activity;
import android.app.Application;

import com.android.gs.mad.AdCallback;

public final class AdRetryTask implements Runnable {
    public final int kind;
    public final Object target;
    /**
     * For kinds 0 and 1 this is the result code passed to the callback; for kind 2 it counts the
     * retries left.
     */
    public int remaining;

    /**
     * Every branch stores the same two values, so kind alone decides what run does.
     */
    public AdRetryTask(AdCallback callback, int code, int type) {
        this.kind = type;
        switch (type) {
            case 0:
                this.target = callback;
                this.remaining = code;
                break;
            case 1:
                this.target = callback;
                this.remaining = code;
                break;
            default:
                this.target = callback;
                this.remaining = code;
                break;
        }
    }

    /**
     * Starting at 10 allows up to 11 runs and 10 reposts, about 50 seconds of waiting in all,
     * before the task stops retrying.
     */
    public AdRetryTask(TimeoutRunnable runnable) {
        this.kind = 2;
        this.target = runnable;
        this.remaining = 10;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Callback failures are swallowed so that a throwing listener cannot break the
                // thread that posted this task.
                try {
                    AdCallback listener = (AdCallback) target;
                    if (listener != null) {
                        listener.result(remaining, StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
                    }
                } catch (Throwable ignored) {}
                break;
            }
            case 1: {
                try {
                    AdCallback listener = (AdCallback) target;
                    if (listener != null) {
                        listener.result(remaining, StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
                    }
                } catch (Throwable ignored) {}
                break;
            }
            default: {
                // Pushes the init parameters to the SDK once it is ready, otherwise retries every 5 seconds
                if (BridgedSdkState.getInstance().enabled && BridgedSdkState.getInstance().ready) {
                    String appKey = AdConfigHolder.defaultInstance.appKey;
                    String entranceClass = AdSdkBridge.sdkEntryClass;

                    // Each reflective call re-checks ready and sits in its own try, so one failing
                    // call does not stop the later ones.
                    try {
                        if (BridgedSdkState.getInstance().ready) {
                            ReflectionUtils.invokeStaticMethod(
                                    entranceClass,
                                    StringCrypt.xorDecode(new byte[]{}, new byte[]{}),
                                    new Class[]{String.class},
                                    new Object[]{appKey}
                            );
                        }
                    } catch (Throwable ignored) {}

                    // The application and notice path come from the InitTask wrapped by the
                    // TimeoutRunnable target. That task's context is cast to the initializer type,
                    // whose manager supplies the activity.
                    Application application = ((VivoInitializer) ((InitTask) ((TimeoutRunnable) target).target).context)
                            .manager.getActivity().getApplication();
                    String noticePath = (String) ((InitTask) ((TimeoutRunnable) target).target).arg;

                    try {
                        if (BridgedSdkState.getInstance().ready) {
                            ReflectionUtils.invokeStaticMethod(
                                    AdSdkBridge.sdkEntryClass,
                                    StringCrypt.xorDecode(new byte[]{}, new byte[]{}),
                                    new Class[]{Application.class, String.class},
                                    new Object[]{application, noticePath}
                            );
                        }
                    } catch (Throwable ignored) {}

                    // The SDK log flag follows whether ads are enabled in the default AdConfig.
                    boolean enable = AdConfigHolder.defaultInstance.isAdEnabled();
                    AdSdkBridge.setLogEnabled(enable);

                    String deviceId = AdConfig.getDeviceId(((VivoInitializer) ((InitTask) ((TimeoutRunnable) target).target).context)
                            .manager.getActivity());

                    try {
                        if (BridgedSdkState.getInstance().ready) {
                            ReflectionUtils.invokeStaticMethod(
                                    AdSdkBridge.sdkEntryClass,
                                    StringCrypt.xorDecode(new byte[]{}, new byte[]{}),
                                    new Class[]{String.class},
                                    new Object[]{deviceId}
                            );
                        }
                    } catch (Throwable ignored) {}

                    Activity context = ((VivoInitializer) ((InitTask) ((TimeoutRunnable) target).target).context)
                            .manager.getActivity();
                    int[] gravities = ((VivoInitializer) ((InitTask) ((TimeoutRunnable) target).target).context)
                            .manager.mKsFloatGravitys;

                    try {
                        if (BridgedSdkState.getInstance().ready) {
                            ReflectionUtils.invokeStaticMethod(
                                    AdSdkBridge.sdkEntryClass,
                                    StringCrypt.xorDecode(new byte[]{}, new byte[]{}),
                                    new Class[]{Activity.class, int[].class},
                                    new Object[]{context, gravities}
                            );
                        }
                    } catch (Throwable ignored) {}
                } else if (remaining > 0) {
                    ((VivoInitializer) ((InitTask) ((TimeoutRunnable) target).target).context)
                            .manager.mHandler.postDelayed(this, 5000L);
                }
                // Decremented on every kind-2 run, ready or not. Reposting stops once the count
                // reaches 0: from 10, the last run sees 0 and leaves the count at -1.
                remaining--;
            }
        }
    }
}
