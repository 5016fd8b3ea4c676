/*
 * One shared instance holds the IdProvider that stores the device id.
 */
package com.welrera.ads;

public final class EnforcementConfig {
    public static final EnforcementConfig instance = new EnforcementConfig();

    public final IdProvider idProvider = new IdProvider();
}
