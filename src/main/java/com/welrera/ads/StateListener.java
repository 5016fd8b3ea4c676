/*
 * Callback with three notifyState overloads, each reporting a boolean plus integer or float
 * values.
 */
package com.welrera.ads;

public interface StateListener {
    void notifyState(boolean flag, int value, int extra, boolean firstFlag, boolean secondFlag);

    void notifyState(boolean flag, int value);

    void notifyState(boolean flag, int value, float amount, int extra);
}
