/*
 * Keeps one VivoAccountManager, created when the class is initialized, in a static field.
 */
package com.welrera.ads;

public abstract class ServiceHolder {
    public static final VivoAccountManager instance = new VivoAccountManager();
}
