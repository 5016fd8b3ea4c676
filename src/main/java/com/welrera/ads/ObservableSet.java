package com.welrera.ads;

import java.util.LinkedHashSet;

/**
 * A set of listeners kept in the order they were added.
 */
public class ObservableSet<E> extends LinkedHashSet<E> {
}
