/*
 * Evaluates a function-call expression node. Each argument node is evaluated against the same
 * params map. The values go to a matcher looked up by function name, together with the map's entry
 * under "default_key". describe renders the call back as text.
 */
package com.welrera.ads;

import com.bytedance.adsdk.f.f.it.f;

import java.util.Map;

import org.json.JSONObject;

/**
 * 方法节点，用于函数调用表达式
 */
public class FunctionCallNode implements ExpressionNode {

    public ExpressionNode[] arguments;
    public MethodCall callInfo;
    public String functionName;

    public FunctionCallNode(String functionName) {
        this.functionName = functionName;
    }

    @Override
    public Object evaluate(Map<String, JSONObject> params) {
        callInfo = new MethodCall();
        callInfo.methodName = functionName;
        // A null argument node leaves its slot null rather than being skipped, so the value
        // positions match the argument positions.
        Object[] argValues = new Object[arguments.length];
        for (int i = 0; i < arguments.length; i++) {
            if (arguments[i] != null) {
                argValues[i] = arguments[i].evaluate(params);
            }
        }
        callInfo.args = argValues;
        ValueMatcher executor = CommonUtils.createMatcher(functionName);
        return executor.evaluate(params.get("default_key"), argValues);
    }

    @Override
    public NodeType getNodeType() {
        return f.METHOD;
    }

    @Override
    public String describe() {
        StringBuilder sb = new StringBuilder();
        sb.append(functionName).append("(");
        if (arguments != null && arguments.length > 0) {
            for (int i = 0; i < arguments.length; i++) {
                // Every argument, the last included, is followed by a comma, so arguments a and b
                // render as f(a,b,).
                sb.append(arguments[i].describe()).append(",");
            }
        }
        sb.append(")");
        return sb.toString();
    }

}
