// Stand-in for the component SDK's event request: built with a type, parameters and an
// interceptor, u() runs the interceptor on a chain, or hands it the request when that throws.
package com.bytedance.sdk.component.oe.u;

import com.bytedance.sdk.component.oe.it.z;

import org.json.JSONObject;

public class f {
    public final String type;
    public final JSONObject params;
    public final z interceptor;

    f(String type, JSONObject params, z interceptor) {
        this.type = type;
        this.params = params;
        this.interceptor = interceptor;
    }

    public void u() {
        try {
            interceptor.u(new u_2(this));
        } catch (RuntimeException e) {
            interceptor.u(this);
        }
    }

    public static class u {
        private final String type;
        private JSONObject params;
        private z interceptor;

        public u(String type) {
            this.type = type;
        }

        public u f(JSONObject params) {
            this.params = params;
            return this;
        }

        public u u(z interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        public f u() {
            return new f(type, params, interceptor);
        }
    }
}
