// Stand-in for the component SDK's event rule set, which holds no rules: u() leads an event to
// itself, f() reports nothing beside it.
package com.bytedance.sdk.component.oe.z;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class z {

    public List<u> u(u node, Object data, HashMap<String, Object> extra) {
        List<u> list = new ArrayList<>();
        if (node != null) {
            list.add(node);
        }
        return list;
    }

    public List<u> f(u node, Object data, HashMap<String, Object> extra) {
        return new ArrayList<>();
    }
}
