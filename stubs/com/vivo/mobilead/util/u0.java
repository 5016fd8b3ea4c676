/* Stand-in for the vivo ad SDK's request option builder (the ad service is not rebuilt). */
package com.vivo.mobilead.util;

public class u0 {
    private Integer adType;
    private boolean https;
    private int materialMode;
    private String advertiserId;

    public u0 a(Integer adType) {
        this.adType = adType;
        return this;
    }

    public u0 a(boolean https) {
        this.https = https;
        return this;
    }

    public u0 b(int materialMode) {
        this.materialMode = materialMode;
        return this;
    }

    public u0 a(String advertiserId) {
        this.advertiserId = advertiserId;
        return this;
    }
}
