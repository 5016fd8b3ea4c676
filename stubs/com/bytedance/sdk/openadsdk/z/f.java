// Stand-in for the Pangle ad SDK's caller provider: hands out the caller registered under an id.
package com.bytedance.sdk.openadsdk.z;

import com.bykv.vk.openvk.api.proto.Caller;

public interface f {
    Caller u(int id);
}
