/*
 * Holds a shape group's name, its item list as given (not copied) and whether it is hidden.
 * LayerContent reads items and hidden.
 */
package com.welrera.ads;

import java.util.List;

/**
 * A named group of shape items.
 */
public class LayerModel {
    public final String name;
    public final List<Object> items;
    public final boolean hidden;

    public LayerModel(String name, List<Object> items, boolean hidden) {
        this.name = name;
        this.items = items;
        this.hidden = hidden;
    }
}
