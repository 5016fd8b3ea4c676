package com.welrera.ads;

/**
 * Type of AdConfigManager's config field, which the template's host sets.
 */
public interface AdConfigData {
}
