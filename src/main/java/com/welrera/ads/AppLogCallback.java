package com.welrera.ads;

/**
 * Callback handed to an app-log sender.
 */
public interface AppLogCallback {
}
