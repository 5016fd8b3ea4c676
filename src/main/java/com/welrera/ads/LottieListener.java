package com.welrera.ads;

/**
 * Receives a loading task's value, or its error.
 */
public interface LottieListener {
    void onResult(Object result);
}
