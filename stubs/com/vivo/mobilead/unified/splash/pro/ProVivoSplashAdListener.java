/* Stand-in for the vivo ad SDK's pro splash listener type (the ad service is not rebuilt). */
package com.vivo.mobilead.unified.splash.pro;

public interface ProVivoSplashAdListener {
}
