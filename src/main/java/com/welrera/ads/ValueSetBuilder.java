/*
 * Collects int values under int keys and freezes them into a read-only ValueSet view.
 */
package com.welrera.ads;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

/**
 * Builds the bridge's value set: values stored by numeric key.
 */
public final class ValueSetBuilder {
    private final SparseArray<Object> values = new SparseArray<>();

    public static ValueSetBuilder create() {
        return new ValueSetBuilder();
    }

    public ValueSetBuilder add(int key, int value) {
        values.put(key, value);
        return this;
    }

    public ValueSet build() {
        // Cloning lets the builder keep changing without touching value sets already built.
        final SparseArray<Object> copy = values.clone();
        return new ValueSet() {
            @Override
            public <T> T objectValue(int key, Class<T> type) {
                Object value = copy.get(key);
                // A missing key or a value of another type gives null for objects and 0 for ints,
                // so a stored 0 can't be told apart from an absent key.
                return type.isInstance(value) ? type.cast(value) : null;
            }

            @Override
            public int intValue(int key) {
                Object value = copy.get(key);
                return value instanceof Integer ? (Integer) value : 0;
            }
        };
    }
}
