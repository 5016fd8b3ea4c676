package com.welrera.ads;

import android.text.TextUtils;

import ms.bz.bd.c.deviceid.DeviceIdLoader;

// Keeps the vendor device id that DeviceIdLoader reports; DeviceIdStore reads it.
public final class IdProvider implements DeviceIdLoader.Callback {
    private volatile String identifier;

    @Override
    public void onResult(String deviceId) {
        // The loader also reports null when its own pass read nothing; that keeps an earlier id.
        if (!TextUtils.isEmpty(deviceId)) {
            identifier = deviceId;
        }
    }

    public String getIdentifier() {
        return identifier;
    }
}
