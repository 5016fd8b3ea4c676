package com.welrera.ads;

/**
 * Handed to the widgets by the template's host (LayoutBuilder.style); the widgets keep it.
 */
public interface StyleSheet {
}
