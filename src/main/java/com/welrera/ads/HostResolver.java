package com.welrera.ads;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public abstract class HostResolver {

    public static String cachedHost;
    public static String cachedPath;

    public static final String emptyValue;

    static {
        SdkHelper.xorDecode(new byte[]{},
                new byte[]{});
        SdkHelper.xorDecode(new byte[]{},
                new byte[]{});
        SdkHelper.xorDecode(new byte[]{}, new byte[]{});
        cachedHost = "";
        cachedPath = "";
        emptyValue = "";
    }

    public static String getBaseUrl() {
        return SdkHelper.xorDecode(new byte[]{},
                new byte[]{});
    }

    /**
     * Returns the cached host when it contains the expected marker; otherwise a random host
     * if {@code force} is set, or the base URL with a suffix appended.
     */
    public static String getUrl(boolean force) {

        if (!TextUtils.isEmpty(cachedHost)
                && cachedHost.contains(SdkHelper.xorDecode(new byte[]{}, new byte[]{}))) {
            return cachedHost;
        }

        if (force) {
            return pickRandomHost();
        }

        return getBaseUrl()
                .concat(SdkHelper.xorDecode(new byte[]{},
                new byte[]{}));
    }

    public static String pickRandomHost() {

        List<String> hosts = new ArrayList<>();
        hosts.add(SdkHelper.xorDecode(new byte[]{}, new byte[]{}));
        hosts.add(SdkHelper.xorDecode(new byte[]{}, new byte[]{}));

        int index = new Random().nextInt(hosts.size());
        if (index < 0 || index >= hosts.size()) {
            index = 0;
        }
        return hosts.get(index);
    }
}
