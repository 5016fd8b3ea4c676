/* Stand-in for the vivo ad SDK's video media listener type (the ad service is not rebuilt). */
package com.vivo.mobilead.unified.base.callback;

public interface MediaListener {
}
