// Stand-in for the component SDK's event interceptor: sees the chain, or the request that failed.
package com.bytedance.sdk.component.oe.it;

public interface z {
    void u(com.bytedance.sdk.component.oe.u.u_2 chain);

    void u(com.bytedance.sdk.component.oe.u.f failure);
}
