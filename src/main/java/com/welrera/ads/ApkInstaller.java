package com.welrera.ads;

/** The installer ApkInstallerHolder holds; nothing calls a member of it. */
public class ApkInstaller {
}
