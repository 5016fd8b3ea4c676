package com.welrera.ads;

/**
 * An event told to an ad lifecycle listener.
 */
public class AdEvent {
}
