package com.welrera.ads;

/**
 * Handed to the widgets by the template's host (LayoutBuilder.bindings); the widgets keep it.
 */
public interface BindingMap {
}
