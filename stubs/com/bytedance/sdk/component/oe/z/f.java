// Stand-in for the component SDK's rule-set registry, one rule set per key.
package com.bytedance.sdk.component.oe.z;

import java.util.HashMap;
import java.util.Map;

public enum f {
    INSTANCE;

    private final Map<Object, z> sets = new HashMap<>();

    public synchronized z u(Object key) {
        z set = sets.get(key);
        if (set == null) {
            set = new z();
            sets.put(key, set);
        }
        return set;
    }
}
