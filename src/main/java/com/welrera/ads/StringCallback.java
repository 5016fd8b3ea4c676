/*
 * Single-method callback that receives one string result.
 */
package com.welrera.ads;

public interface StringCallback {

    void onResult(String result);

}
