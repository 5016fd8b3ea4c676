/* Stand-in for the vivo ad SDK's init config (the ad service is not rebuilt). */
package com.vivo.mobilead.model;

import com.welrera.ads.ThirdSdkConfig;

public class VAdConfig {
    private final String mediaId;
    private final boolean debug;
    private final VCustomController customController;
    private final ThirdSdkConfig thirdSdk;

    private VAdConfig(Builder builder) {
        mediaId = builder.mediaId;
        debug = builder.debug;
        customController = builder.customController;
        thirdSdk = builder.thirdSdk;
    }

    public static class Builder {
        private String mediaId;
        private boolean debug;
        private VCustomController customController;
        private ThirdSdkConfig thirdSdk;

        public Builder setMediaId(String mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setCustomController(VCustomController customController) {
            this.customController = customController;
            return this;
        }

        public Builder setThirdSdk(ThirdSdkConfig thirdSdk) {
            this.thirdSdk = thirdSdk;
            return this;
        }

        public VAdConfig build() {
            return new VAdConfig(this);
        }
    }
}
