// Stand-in for the Pangle ad SDK's app-state notifier: keeps the callbacks registered with it
// (u_2.u() for the app going to the background, u_2.f() for coming back); nothing here fires them.
package com.bytedance.sdk.openadsdk.z;

import java.util.concurrent.CopyOnWriteArrayList;

public final class u {
    public final CopyOnWriteArrayList<u_2> callbacks = new CopyOnWriteArrayList<>();

    public void u(u_2 callback) {
        if (callback != null) {
            callbacks.add(callback);
        }
    }

    public interface u_2 {
        void f();

        void u();
    }
}
