/*
 * Holds one shared ApkInstaller, created when the class first loads.
 */
package com.welrera.ads;

public abstract class ApkInstallerHolder {

    public static final ApkInstaller instance = new ApkInstaller();

}
