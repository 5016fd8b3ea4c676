// Stand-in for the Pangle ad SDK's event listener: an event id with its values.
package com.bykv.vk.openvk.api.proto;

public interface EventListener {
    void onEvent(int eventId, ValueSet values);
}
