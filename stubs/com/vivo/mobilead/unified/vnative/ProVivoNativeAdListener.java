/* Stand-in for the vivo ad SDK's pro native listener type (the ad service is not rebuilt). */
package com.vivo.mobilead.unified.vnative;

public interface ProVivoNativeAdListener {
}
