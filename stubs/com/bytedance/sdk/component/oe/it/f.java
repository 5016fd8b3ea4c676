// Stand-in for the component SDK's chain continuation.
package com.bytedance.sdk.component.oe.it;

public interface f {
    void u();
}
