/*
 * Forwards ad operations to an external SDK entry class through reflection, resolving the class
 * and method names at run time with StringDecoder.xorDecode. Every method first checks
 * BridgedSdkState.getInstance().enabled, so no SDK call is made while the bridge is disabled. The
 * show and permission methods wrap the caller's callback in a dynamic proxy of the SDK's callback
 * interface, and report code 3 straight to that callback when disabled or when anything throws.
 * The getters return -1 or false on the same conditions, and the other void methods swallow
 * failures silently.
 */
package com.welrera.ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.gs.mad.AdCallback;

import java.lang.reflect.Proxy;

// 广告SDK桥接类，通过反射调用外部广告SDK
public abstract class AdSdkBridge {
    // 解码得到的SDK入口类名和回调接口类名
    public static final String sdkEntryClass = StringDecoder.xorDecode(new byte[]{}, new byte[]{});
    /**
     * Each show method loads this name with Class.forName, so a missing interface sends it to its
     * catch block and the caller gets code 3.
     */
    public static final String callbackInterfaceName = StringDecoder.xorDecode(new byte[]{}, new byte[]{});
    
    // 广告事件码
    public static int CODE_INIT = 1;
    public static int CODE_LOAD = 2;
    public static int CODE_ERROR = 3;
    public static int CODE_CLOSE = 4;
    public static int CODE_CLICK = 6;
    public static int CODE_SHOW = 7;
    public static int CODE_REWARD = 8;
    public static int CODE_FEATURE = 9;
    public static int CODE_COMPLETE = 10;
    public static int CODE_EXPOSE = 14;

    public static boolean codesResolved = false;

    // 创建回调代理对象，通过动态代理转发事件到自定义回调
    public static Object createCallbackProxy(final AdCallback callback) {
        try {
            Class<?> callbackClass = Class.forName(callbackInterfaceName);
            return Proxy.newProxyInstance(
                    callbackClass.getClassLoader(),
                    new Class[]{callbackClass},
                    new CallbackProxy(callback)
            );
        } catch (Throwable t) {
            // Returning null instead of throwing means a caller passes null to the SDK rather than
            // taking its own failure path.
            return null;
        }
    }

    // 初始化广告SDK
    public static void initSdk() {
        try {
            if (BridgedSdkState.getInstance().enabled) {
                // A no-argument static call; when the bridge is disabled or the call fails,
                // nothing happens and the caller is not told.
                ReflectionUtils.invokeStaticMethod(sdkEntryClass, StringDecoder.xorDecode(new byte[]{}, new byte[]{}), new Class[0], new Object[0]);
            }
        } catch (Throwable ignored) {}
    }

    // 将当前Activity传给SDK
    public static void notifyActivity(Activity activity) {
        try {
            if (BridgedSdkState.getInstance().enabled) {
                // Reflection finds the method by its exact parameter types, so this Class array
                // must match the SDK signature exactly. Here that is a single Activity.
                ReflectionUtils.invokeStaticMethod(sdkEntryClass, StringDecoder.xorDecode(new byte[]{}, new byte[]{}), new Class[]{Activity.class}, new Object[]{activity});
            }
        } catch (Throwable ignored) {}
    }

    // 显示横幅广告
    public static void showBannerAd(Activity activity, FrameLayout container, AdCallback callback) {
        try {
            if (BridgedSdkState.getInstance().enabled) {
                // Loading the interface here checks that it is present, since a failure goes to
                // the catch block. It also supplies the exact parameter type for the method lookup
                // below.
                Class<?> callbackClass = Class.forName(callbackInterfaceName);
                // Argument order follows the type array: Activity, the container passed as a
                // ViewGroup, the proxy, then an empty string.
                ReflectionUtils.invokeStaticMethod(sdkEntryClass, StringDecoder.xorDecode(new byte[]{}, new byte[]{}), new Class[]{Activity.class, ViewGroup.class, callbackClass, String.class}, new Object[]{activity, container, createCallbackProxy(callback), ""});
            } else {
                // The disabled path reports code 3 at once, on the calling thread, so the caller
                // gets the failure before this method returns.
                callback.result(3, StringDecoder.xorDecode(new byte[]{}, new byte[]{}));
            }
        } catch (Throwable t) {
            // Any Throwable ends here, including a class or method that cannot be found, and it is
            // reported with the same code 3 as the disabled path.
            callback.result(3, StringDecoder.xorDecode(new byte[]{}, new byte[]{}));
        }
    }

    // 显示开屏广告
    public static void showSplashAd(Activity activity, AdCallback callback) {
        try {
            if (BridgedSdkState.getInstance().enabled) {
                Class<?> callbackClass = Class.forName(callbackInterfaceName);
                // Same pattern as the banner call, but with no container: the types are Activity,
                // callback interface and String.
                ReflectionUtils.invokeStaticMethod(sdkEntryClass,
                        StringDecoder.xorDecode(new byte[]{}, new byte[]{}), new Class[]{Activity.class, callbackClass, String.class},
                        new Object[]{activity, createCallbackProxy(callback),
                                ""});
            } else {
                callback.result(3, StringDecoder.xorDecode(new byte[]{}, new byte[]{}));
            }
        } catch (Throwable t) {
            callback.result(3, StringDecoder.xorDecode(new byte[]{}, new byte[]{}));
        }
    }

    // 显示插屏广告
    public static void showInterstitialAd(Activity activity, AdSlotHolder slotHolder) {
        try {
            if (BridgedSdkState.getInstance().enabled) {
                Class<?> callbackClass = Class.forName(callbackInterfaceName);
                // The slot holder itself is wrapped as the callback, so SDK events for this ad go
                // back to it.
                ReflectionUtils.invokeStaticMethod(sdkEntryClass,
                        StringDecoder.xorDecode(new byte[]{}, new byte[]{}), new Class[]{Activity.class, callbackClass, String.class},
                        new Object[]{activity, createCallbackProxy(slotHolder),
                                ""});
            } else {
                slotHolder.result(3, StringDecoder.xorDecode(new byte[]{}, new byte[]{}));
            }
        } catch (Throwable t) {
            slotHolder.result(3, StringDecoder.xorDecode(new byte[]{}, new byte[]{}));
        }
    }

    // 显示激励广告
    public static void showRewardAd(Activity activity, AdCallbackListener listener) {
        try {
            if (BridgedSdkState.getInstance().enabled) {
                Class<?> callbackClass = Class.forName(callbackInterfaceName);
                // Reward results reach the listener only through the proxy; this method returns
                // nothing.
                ReflectionUtils.invokeStaticMethod(sdkEntryClass,
                        StringDecoder.xorDecode(new byte[]{}, new byte[]{}), new Class[]{Activity.class, callbackClass, String.class},
                        new Object[]{activity, createCallbackProxy(listener),
                                ""});
            }else{
                listener.result(3, StringDecoder.xorDecode(new byte[]{}, new byte[]{}));
            }
        } catch (Throwable t) {
            listener.result(3, StringDecoder.xorDecode(new byte[]{}, new byte[]{}));
        }
    }

    // 请求权限
    public static void requestPermissions(Activity activity, AdCallbackListener listener, int... permissionTypes) {
        try {
            if (BridgedSdkState.getInstance().enabled) {
                Class<?> callbackClass = Class.forName(callbackInterfaceName);
                // The varargs arrive as an int[], which matches int[].class. A call with no
                // permission types passes an empty array, not null.
                ReflectionUtils.invokeStaticMethod(sdkEntryClass,
                        StringDecoder.xorDecode(new byte[]{}, new byte[]{}), new Class[]{Activity.class, callbackClass, String.class, int[].class},
                        new Object[]{activity, createCallbackProxy(listener),
                                "", permissionTypes});
            }else{
                listener.result(3, StringDecoder.xorDecode(new byte[]{}, new byte[]{}));
            }
        } catch (Throwable t) {
            listener.result(3, StringDecoder.xorDecode(new byte[]{}, new byte[]{}));
        }
    }

    // 设置日志开关
    public static void setLogEnabled(boolean enabled) {
        try {
            if (BridgedSdkState.getInstance().enabled) {
                // The boolean is boxed into the Object array, and reflection unboxes it to match
                // boolean.class.
                ReflectionUtils.invokeStaticMethod(sdkEntryClass,
                        StringDecoder.xorDecode(new byte[]{}, new byte[]{}), new Class[]{boolean.class},
                        new Object[]{enabled});
            }
        } catch (Throwable ignored) {}
    }

    // 检查功能是否支持
    public static boolean isFeatureSupported(Context context, int featureCode) {
        try {
            if (BridgedSdkState.getInstance().enabled) {
                // The cast unboxes the result. A null return throws NullPointerException, which is
                // caught, so the method returns false.
                return (boolean) ReflectionUtils.invokeStaticMethod(sdkEntryClass,
                        StringDecoder.xorDecode(new byte[]{}, new byte[]{}), new Class[]{Context.class, int.class},
                        new Object[]{context, featureCode});
            }
        } catch (Throwable ignored) {}
        return false;
    }

    // 获取SDK版本
    public static int getSdkVersion() {
        try {
            if (BridgedSdkState.getInstance().enabled) {
                // If the result cannot be cast to int, the exception is caught and -1 is returned.
                // The same -1 covers the disabled case, so a caller cannot tell the two apart.
                return (int) ReflectionUtils.invokeStaticMethod(sdkEntryClass,
                        StringDecoder.xorDecode(new byte[]{}, new byte[]{}), new Class[0], new Object[0]);
            }
        } catch (Throwable ignored) {}
        return -1;
    }

    // 获取平台ID
    public static int getPlatformId() {
        try {
            if (BridgedSdkState.getInstance().enabled) {
                // Same contract as getSdkVersion: -1 when disabled, when the call fails, or when
                // the result cannot be cast.
                return (int) ReflectionUtils.invokeStaticMethod(sdkEntryClass,
                        StringDecoder.xorDecode(new byte[]{}, new byte[]{}), new Class[0],
                        new Object[0]);
            }
        } catch (Throwable ignored) {}
        return -1;
    }

    // 获取渠道ID
    public static int getChannelId() {
        try {
            if (BridgedSdkState.getInstance().enabled) {
                // Same contract as getSdkVersion, with -1 as the shared failure value.
                return (int) ReflectionUtils.invokeStaticMethod(sdkEntryClass,
                        StringDecoder.xorDecode(new byte[]{}, new byte[]{}), new Class[0], new Object[0]);
            }
        } catch (Throwable ignored) {}
        return -1;
    }

    // 获取广告状态
    public static int getAdStatus() {
        try {
            if (BridgedSdkState.getInstance().enabled) {
                // Same contract as getSdkVersion, with -1 as the shared failure value.
                return (int) ReflectionUtils.invokeStaticMethod(sdkEntryClass,
                        StringDecoder.xorDecode(new byte[]{}, new byte[]{}), new Class[0],
                        new Object[0]);
            }
        } catch (Throwable ignored) {}
        return -1;
    }

    // 释放资源
    public static void release() {
        try {
            if (BridgedSdkState.getInstance().enabled) {
                // Failures are ignored, so a caller cannot learn whether the release call reached
                // the SDK.
                ReflectionUtils.invokeStaticMethod(sdkEntryClass, StringDecoder.xorDecode(new byte[]{}, new byte[]{}), new Class[0], new Object[0]);
            }
        } catch (Throwable ignored) {
        }
    }

    // 显示信息流广告
    public static void showFeedAd(Activity activity, FrameLayout container, AdCallback callback) {
        try {
            if (BridgedSdkState.getInstance().enabled) {
                Class<?> callbackClass = Class.forName(callbackInterfaceName);
                // Builds the same argument list as showBannerAd: Activity, ViewGroup container,
                // proxy and an empty string.
                ReflectionUtils.invokeStaticMethod(sdkEntryClass, StringDecoder.xorDecode(new byte[]{}, new byte[]{}),new Class[]{Activity.class, ViewGroup.class, callbackClass, String.class},new Object[]{activity, container, createCallbackProxy(callback),""});
            } else {
                callback.result(3, StringDecoder.xorDecode(new byte[]{}, new byte[]{}));
            }
        } catch (Throwable t) {
            callback.result(3, StringDecoder.xorDecode(new byte[]{}, new byte[]{}));
        }
    }

    // 显示原生广告
    public static void showNativeAd(Activity activity, AdCallback callback) {
        try {
            if (BridgedSdkState.getInstance().enabled) {
                Class<?> callbackClass = Class.forName(callbackInterfaceName);
                // Builds the same argument list as showSplashAd: Activity, proxy and an empty
                // string.
                ReflectionUtils.invokeStaticMethod(sdkEntryClass, StringDecoder.xorDecode(new byte[]{}, new byte[]{}),new Class[]{Activity.class, callbackClass, String.class}, new Object[]{activity, createCallbackProxy(callback),""});
            } else {
                callback.result(3, StringDecoder.xorDecode(new byte[]{}, new byte[]{}));
            }
        } catch (Throwable t) {
            callback.result(3, StringDecoder.xorDecode(new byte[]{}, new byte[]{}));
        }
    }
}
