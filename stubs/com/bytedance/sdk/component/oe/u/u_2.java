// Stand-in for the component SDK's interceptor chain over one request.
package com.bytedance.sdk.component.oe.u;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class u_2 {
    private final f request;

    public u_2(f request) {
        this.request = request;
    }

    /** The request as an event node: its type and its parameters as strings. */
    public com.bytedance.sdk.component.oe.z.u x() {
        Map<String, String> values = new HashMap<>();
        if (request.params != null) {
            for (Iterator<String> keys = request.params.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, request.params.optString(key));
            }
        }
        return new com.bytedance.sdk.component.oe.z.u(request.type, values);
    }

    /** The key of the rule set for this request. */
    public Object it() {
        return request.type;
    }

    /** Proceeds past the interceptor. */
    public void u(com.bytedance.sdk.component.oe.it.f next) {
        next.u();
    }
}
