/*
 * Single-method callback that receives a boolean result.
 */
package com.welrera.ads;

public interface BooleanCallback {

    void onResult(boolean success);
}
