package com.welrera.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public final class DeviceIdStore {
    public SharedPreferences prefs;

    public DeviceIdStore(Context context) {
        this.prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
    }

    /** Returns the provider's identifier, or the stored device id (default "0") when it is missing. */
    public String getDeviceId() {
        String identifier = EnforcementConfig.instance.idProvider.getIdentifier();
        if (TextUtils.isEmpty(identifier) || "0".equals(identifier)) {
            return prefs.getString("device_id", "0");
        }
        return identifier;
    }
}
