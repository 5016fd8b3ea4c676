/*
 * Supplies one shared, stateless instance, EMPTY, of a marker interface with no methods.
 */
package com.welrera.ads;

public interface EmptyMarker {
    EmptyMarker EMPTY = new EmptyMarker() {
    };
}
