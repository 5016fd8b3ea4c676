package com.welrera.ads;

/**
 * Type of AdConfigManager's tracker field, which the template's host sets.
 */
public interface Tracker {
}
