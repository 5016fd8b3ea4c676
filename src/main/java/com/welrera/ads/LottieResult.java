/*
 * Wraps either a value or an error, and each constructor sets one of them and leaves the other
 * null. Two results are equal when their values match, or else when both errors have the same
 * toString text.
 */
package com.welrera.ads;

import java.util.Arrays;

/**
 * Holds either a value or an error.
 */
public final class LottieResult<V> {
    public final V value;
    public final Throwable error;

    public LottieResult(V value) {
        this.value = value;
        this.error = null;
    }

    public LottieResult(Throwable error) {
        this.value = null;
        this.error = error;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof LottieResult<?>)) {
            return false;
        }

        LottieResult<?> other = (LottieResult<?>) obj;
        // This branch needs a non-null value in this result, so two results with null values fall
        // through to the error comparison.
        if (value != null && value.equals(other.value)) {
            return true;
        }

        // Errors are compared by their toString text, so two separate exceptions of the same class
        // with the same message count as equal.
        if (error != null && other.error != null) {
            return error.toString().equals(other.error.toString());
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the value and the error together, and either of them may be null.
        return Arrays.hashCode(new Object[]{value, error});
    }
}
