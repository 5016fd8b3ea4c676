/*
 * Base for expression nodes with two operands: subclasses supply evaluate, and describe renders
 * the subtree in fully bracketed infix form.
 */
package com.welrera.ads;

import com.bytedance.adsdk.f.f.it.f;
import com.bytedance.adsdk.f.f.it.z;

import java.util.Map;

import org.json.JSONObject;

/**
 * A folded two-operand node; the token is kept only for its text.
 */
public abstract class BinaryOperator implements ExpressionNode {

    public final z token;
    public ExpressionNode left;
    public ExpressionNode right;

    public BinaryOperator(z token) {
        this.token = token;
    }

    public String formatExpression() {
        // left and right must be set before describing; operands a and b whose token text is +
        // give (a+b).
        return "(" + left.describe() + token + right.describe() + ")";
    }

    @Override
    public abstract Object evaluate(Map<String, JSONObject> map);

    @Override
    public NodeType getNodeType() {
        return f.OPERATION;
    }

    @Override
    public String describe() {
        return formatExpression();
    }
}
