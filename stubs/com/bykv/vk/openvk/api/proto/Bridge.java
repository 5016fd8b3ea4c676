// Stand-in for the Pangle ad SDK's bridge interface: a numbered call and the bridge's own values.
package com.bykv.vk.openvk.api.proto;

public interface Bridge extends Caller {
    ValueSet values();
}
