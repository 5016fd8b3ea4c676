package com.welrera.ads;

/**
 * the config of ImageAssets; only its type is used there.
 */
public class AssetsConfig {
}
