package com.welrera.ads;

/**
 * Config of an app-log sender.
 */
public interface AppLogConfig {
    String getChannel();
}
