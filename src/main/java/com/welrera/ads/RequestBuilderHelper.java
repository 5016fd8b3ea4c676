package com.welrera.ads;

import com.vivo.mobilead.util.u0;

public final class RequestBuilderHelper {

    /**
     * Applies ad type, HTTPS flag, material mode and advertiser id in one chain and returns the
     * chain's final builder.
     */
    public static u0 configure(u0 builder, Integer adType, boolean useHttps,
                        int materialMode, String advertiserId) {
        return builder.a(adType).a(useHttps).b(materialMode).a(advertiserId);
    }

}
