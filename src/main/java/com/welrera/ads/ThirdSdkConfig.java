package com.welrera.ads;

/**
 * Which bundled third-party ad parts the ad SDK may use, handed to VAdConfig.Builder.setThirdSdk.
 */
public final class ThirdSdkConfig {
    public final boolean nativeLogEnabled;
    public final boolean splashEnabled;
    public final boolean nativeEnabled;

    public ThirdSdkConfig(boolean nativeLogEnabled, boolean splashEnabled, boolean nativeEnabled) {
        this.nativeLogEnabled = nativeLogEnabled;
        this.splashEnabled = splashEnabled;
        this.nativeEnabled = nativeEnabled;
    }
}
