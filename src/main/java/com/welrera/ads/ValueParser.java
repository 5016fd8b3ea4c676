/*
 * Contract for reading one typed value from JSON, given a scale factor.
 */
package com.welrera.ads;

import android.util.JsonReader;

import java.io.IOException;

public interface ValueParser<V> {
    V parse(JsonReader jsonReader, float scale) throws IOException;
}
