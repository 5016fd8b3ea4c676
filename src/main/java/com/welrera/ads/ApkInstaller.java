package com.welrera.ads;

/** The installer ConfigHolder2 holds; nothing calls a member of it. */
public class ApkInstaller {
}
