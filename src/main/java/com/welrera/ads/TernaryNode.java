/*
 * Evaluates a conditional expression: the condition is evaluated with the given map first, and
 * only the branch it selects is evaluated afterwards, so the other branch never runs.
 */
package com.welrera.ads;

import com.bytedance.adsdk.f.f.it.f;

import java.util.Map;

import org.json.JSONObject;

/**
 * condition ? ifTrue : ifFalse, with ExpressionParser.isTruthy deciding the branch.
 */
public class TernaryNode implements ExpressionNode {

    public ExpressionNode condition;
    public ExpressionNode ifTrue;
    public ExpressionNode ifFalse;

    @Override
    public Object evaluate(Map<String, JSONObject> map) {
        return ExpressionParser.isTruthy(condition.evaluate(map)) ? ifTrue.evaluate(map) : ifFalse.evaluate(map);
    }

    @Override
    public NodeType getNodeType() {
        return f.TERNARY;
    }

    @Override
    public String describe() {
        // Parentheses keep nested conditionals unambiguous in the printed form.
        return "(" + condition.describe() + "?" + ifTrue.describe() + ":" + ifFalse.describe() + ")";
    }
}
