/*
 * Process-wide mutable set of ad ids, shared statically without synchronization.
 */
package com.welrera.ads;

import java.util.HashSet;
import java.util.Set;

public class AdIdRegistry implements AdIdSource {
    public static final Set<String> loadedIds = new HashSet<>();
}
