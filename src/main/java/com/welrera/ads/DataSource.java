package com.welrera.ads;

/**
 * A source of bytes that a decoder reads from.
 */
public interface DataSource {
}
