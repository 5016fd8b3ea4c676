/*
 * Holds one shared AdConfig, created once when this class loads.
 */
package com.welrera.ads;

public abstract class AdConfigHolder {
    /**
     * 默认实例
     */
    public static final AdConfig defaultInstance = new AdConfig();
}
