/*
 * Serves as the invocation handler of a dynamic proxy, turning SDK event calls into
 * AdCallback.result calls. Only a method whose name matches a decoded name is handled, and its
 * first argument is read as an Integer event code. On the first such call, the SDK's event
 * constants are read by reflection into AdSdkBridge's static fields. Each later call compares the
 * code against those fields and reports a fixed result number with a decoded message. Every
 * exception is swallowed, and the method always returns null.
 */
package com.welrera.ads;

import com.android.gs.mad.AdCallback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Objects;

public final class CallbackProxy implements InvocationHandler {
    public final AdCallback callback;

    public CallbackProxy(AdCallback adCallback) {
        this.callback = adCallback;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        int code;
        try {
            String name = method.getName();
            String decoded = StringCrypt.xorDecode(new byte[]{}, new byte[]{});
            // Calls to any other proxied method fall through and return null without touching the
            // callback.
            if (decoded.equals(name)) {
                // A first argument that is missing or not an Integer throws, and the catch below
                // swallows it, so no result is reported.
                code = (Integer) args[0];
                // Resolve the SDK's event codes once via reflection
                if (!AdSdkBridge.codesResolved) {
                    // The flag is set before the lookups, so a lookup that throws partway is not
                    // retried on later calls, and the fields not yet read keep their current
                    // values.
                    AdSdkBridge.codesResolved = true;
                    AdSdkBridge.CODE_INIT = (Integer) ReflectionUtils.getStaticField(
                            StringCrypt.xorDecode(new byte[]{}, new byte[]{}),
                            StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
                    AdSdkBridge.CODE_LOAD = (Integer) ReflectionUtils.getStaticField(
                            StringCrypt.xorDecode(new byte[]{}, new byte[]{}),
                            StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
                    AdSdkBridge.CODE_ERROR = (Integer) ReflectionUtils.getStaticField(
                            StringCrypt.xorDecode(new byte[]{}, new byte[]{}),
                            StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
                    AdSdkBridge.CODE_CLOSE = (Integer) ReflectionUtils.getStaticField(
                            StringCrypt.xorDecode(new byte[]{}, new byte[]{}),
                            StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
                    // This constant is only fetched and checked for null; a null here throws,
                    // which skips the rest of the resolution and the dispatch for this call.
                    Objects.requireNonNull((Integer) ReflectionUtils.getStaticField(
                            StringCrypt.xorDecode(new byte[]{}, new byte[]{}),
                            StringCrypt.xorDecode(new byte[]{}, new byte[]{})));
                    AdSdkBridge.CODE_CLICK = (Integer) ReflectionUtils.getStaticField(
                            StringCrypt.xorDecode(new byte[]{}, new byte[]{}),
                            StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
                    AdSdkBridge.CODE_SHOW = (Integer) ReflectionUtils.getStaticField(
                            StringCrypt.xorDecode(new byte[]{}, new byte[]{}),
                            StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
                    AdSdkBridge.CODE_REWARD = (Integer) ReflectionUtils.getStaticField(
                            StringCrypt.xorDecode(new byte[]{}, new byte[]{}),
                            StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
                    AdSdkBridge.CODE_FEATURE = (Integer) ReflectionUtils.getStaticField(
                            StringCrypt.xorDecode(new byte[]{}, new byte[]{}),
                            StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
                    AdSdkBridge.CODE_COMPLETE = (Integer) ReflectionUtils.getStaticField(
                            StringCrypt.xorDecode(new byte[]{}, new byte[]{}),
                            StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
                    Objects.requireNonNull((Integer) ReflectionUtils.getStaticField(
                            StringCrypt.xorDecode(new byte[]{}, new byte[]{}),
                            StringCrypt.xorDecode(new byte[]{}, new byte[]{})));
                    Objects.requireNonNull((Integer) ReflectionUtils.getStaticField(
                            StringCrypt.xorDecode(new byte[]{}, new byte[]{}),
                            StringCrypt.xorDecode(new byte[]{}, new byte[]{})));
                    Objects.requireNonNull((Integer) ReflectionUtils.getStaticField(
                            StringCrypt.xorDecode(new byte[]{}, new byte[]{}),
                            StringCrypt.xorDecode(new byte[]{}, new byte[]{})));
                    AdSdkBridge.CODE_EXPOSE = (Integer) ReflectionUtils.getStaticField(
                            StringCrypt.xorDecode(new byte[]{}, new byte[]{}),
                            StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
                }
                AdCallback adCb = this.callback;
                // A null callback still lets the code resolution above run, but nothing is
                // reported.
                if (adCb != null) {
                    // The checks run in this order and the first match wins, so if two SDK
                    // constants share a value, the earlier branch is taken. For example, a code
                    // equal to CODE_ERROR reports result 3, even if it also equals a later
                    // constant.
                    if (code == AdSdkBridge.CODE_ERROR) {
                        adCb.result(3, StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
                    } else if (code == AdSdkBridge.CODE_INIT) {
                        adCb.result(1, StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
                    } else if (code == AdSdkBridge.CODE_CLOSE) {
                        adCb.result(4, StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
                    } else if (code == AdSdkBridge.CODE_LOAD) {
                        adCb.result(2, StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
                    } else if (code == AdSdkBridge.CODE_CLICK) {
                        adCb.result(6, StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
                    } else if (code == AdSdkBridge.CODE_REWARD) {
                        adCb.result(8, StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
                    } else if (code == AdSdkBridge.CODE_SHOW) {
                        adCb.result(7, StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
                    } else if (code == AdSdkBridge.CODE_FEATURE) {
                        // The feature, expose and complete events take their messages from
                        // ReflectionUtils.decodeString instead of StringCrypt.xorDecode, and
                        // report 9, 14 and 10.
                        adCb.result(9, ReflectionUtils.decodeString(new byte[]{}, new byte[]{}));
                    } else if (code == AdSdkBridge.CODE_EXPOSE) {
                        adCb.result(14, ReflectionUtils.decodeString(new byte[]{}, new byte[]{}));
                    } else if (code == AdSdkBridge.CODE_COMPLETE) {
                        adCb.result(10, ReflectionUtils.decodeString(new byte[]{}, new byte[]{}));
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        // Also reached after any swallowed failure, including one thrown by the callback itself.
        return null;
    }
}
