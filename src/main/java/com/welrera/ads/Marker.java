/*
 * Declares an empty marker interface with no methods of its own.
 */
package com.welrera.ads;

public interface Marker {
}
