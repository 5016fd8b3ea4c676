package com.welrera.ads;

public abstract class Defaults {
    /**
     * Single shared instance created at class load.
     */
    public static final DefaultsHolder DEFAULT = new DefaultsHolder();
}
