package com.bytedance.sdk.openadsdk.z;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.Caller;
import com.bykv.vk.openvk.api.proto.EventListener;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAppContextHolder;
import com.welrera.ads.ValueSetBuilder;

public final class z implements Bridge {
    private volatile static z u;
    private f f;
    private u z = new u();

    private z() {
    }

    public static z u() {
        if (u == null) {
            synchronized (z.class) {
                if (u == null) {
                    u = new z();
                }
            }
        }
        return u;
    }

    @Override
    public <T> T call(int methodId, ValueSet valueset, Class<T> returnType) {
        switch (methodId) {
            case 2:
                return (T) u();
            case 3:
                return (T) TTAppContextHolder.getContext();
            // ids 4 to 8 are forwarded to the caller registered under id 4
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                if (f != null) {
                    Caller caller = f.u(4);
                    if (caller != null) {
                        return caller.call(methodId, valueset, returnType);
                    }
                }
                break;
            case 9:
                Object listener = valueset.objectValue(0, Object.class);
                if (listener instanceof EventListener) {
                    u((EventListener) listener);
                }
                break;
            case 10:
                if (f != null) {
                    return (T) f.u(valueset.intValue(0));
                }
                break;
            default:
                break;
        }
        return null;
    }

    @Override
    public ValueSet values() {
        ValueSetBuilder builder = ValueSetBuilder.create();
        builder.add(10000,5);
        return builder.build();
    }

    public void u(f provider) {
        this.f = provider;
    }

    // forwards the callback's events to the listener as event ids 1 and 0
    private void u(final EventListener listener) {

        z.u(new u.u_2() {
            @Override
            public void f() {
                listener.onEvent(1, null);
            }

            @Override
            public void u() {
                listener.onEvent(0, null);

            }
        });
    }

}
