// Stand-in for the component SDK's event node: a type and its string values.
package com.bytedance.sdk.component.oe.z;

import java.util.Map;

public class u {
    private final String type;
    private final Map<String, String> values;

    public u(String type, Map<String, String> values) {
        this.type = type;
        this.values = values;
    }

    public String u() {
        return type;
    }

    public Map<String, String> z() {
        return values;
    }
}
