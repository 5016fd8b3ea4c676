// Stand-in for the Pangle ad SDK's caller interface: one numbered call with its values.
package com.bykv.vk.openvk.api.proto;

public interface Caller {
    <T> T call(int methodId, ValueSet values, Class<T> returnType);
}
