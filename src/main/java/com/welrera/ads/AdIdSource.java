package com.welrera.ads;

/**
 * Marks a source of ad ids.
 */
public interface AdIdSource {
}
