// Stand-in for the ad SDK's named worker thread: a plain Thread.
package com.bytedance.sdk.component.dr.it;

public class z extends Thread {
    public z(Runnable runnable, String name) {
        super(runnable, name);
    }
}
