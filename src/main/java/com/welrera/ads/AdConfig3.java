package com.welrera.ads;

/**
 * role: the config of ImageAssets; only its type is used there.
 */
public class AdConfig3 {
}
