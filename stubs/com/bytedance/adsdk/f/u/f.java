// Stand-in for the template SDK's expression error: the expression text with the parse failure as cause.
package com.bytedance.adsdk.f.u;

public class f extends RuntimeException {
    public f(String expression, Throwable cause) {
        super(expression, cause);
    }
}
