/* Stand-in for the vivo ad SDK's request parameters (the ad service is not rebuilt). */
package com.vivo.mobilead.unified.base;

public class AdParams {
    private final String positionId;
    private final String wxAppId;
    private final int fetchTimeout;
    private final int splashOrientation;
    private final int videoPolicy;
    private final int nativeExpressWidth;

    private AdParams(Builder builder) {
        positionId = builder.positionId;
        wxAppId = builder.wxAppId;
        fetchTimeout = builder.fetchTimeout;
        splashOrientation = builder.splashOrientation;
        videoPolicy = builder.videoPolicy;
        nativeExpressWidth = builder.nativeExpressWidth;
    }

    public String getPositionId() {
        return positionId;
    }

    public static class Builder {
        private final String positionId;
        private String wxAppId;
        private int fetchTimeout = 3000;
        private int splashOrientation = 1;
        private int videoPolicy;
        private int nativeExpressWidth;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public Builder setWxAppid(String wxAppId) {
            this.wxAppId = wxAppId;
            return this;
        }

        public Builder setFetchTimeout(int fetchTimeout) {
            this.fetchTimeout = fetchTimeout;
            return this;
        }

        public Builder setSplashOrientation(int splashOrientation) {
            this.splashOrientation = splashOrientation;
            return this;
        }

        public Builder setVideoPolicy(int videoPolicy) {
            this.videoPolicy = videoPolicy;
            return this;
        }

        public Builder setNativeExpressWidth(int nativeExpressWidth) {
            this.nativeExpressWidth = nativeExpressWidth;
            return this;
        }

        public AdParams build() {
            return new AdParams(this);
        }
    }
}
