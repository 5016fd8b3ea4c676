/*
 * Evaluates a comparison or remainder node whose operator is chosen by an int kind. Both operands
 * are always evaluated first. Equality and inequality handle nulls and mixed number types
 * themselves. The ordered comparisons delegate to CommonUtils.compareGreater, with the other
 * operand converted by toNumber.
 */
package com.welrera.ads;

import com.bytedance.adsdk.f.f.it.z;

import java.util.Map;

import org.json.JSONObject;

/**
 * Comparison by kind: 0 greater-or-equal, 1 less, 2 equal, 3 greater, 4 not equal; 5 is the
 * remainder. A null operand gives null, except for equality.
 */
public class ComparisonNode extends BinaryOperator {

    public final int kind;

    public ComparisonNode(int kind) {
        // Any kind outside 0 to 4 maps to the MOD token, and evaluate's default branch computes a
        // remainder for it, so kind 5 and kind 9 behave alike.
        super(kind == 0 ? z.GT_EQ : (kind == 1 ? z.LT : (kind == 2 ? z.EQ : (kind == 3 ? z.GT : (kind == 4 ? z.NOT_EQ : z.MOD)))));
        this.kind = kind;
    }

    @Override
    public Object evaluate(Map<String, JSONObject> map) {
        Object leftValue = left.evaluate(map);
        Object rightValue = right.evaluate(map);
        if (kind == 2 || kind == 4) {
            // Two Numbers go through isNumericEqual rather than equals, because boxed equals is
            // false across types, as in Integer 1 against Double 1.0. Two nulls are equal.
            boolean equal = leftValue instanceof Number && rightValue instanceof Number
                    ? CommonUtils.isNumericEqual((Number) leftValue, (Number) rightValue)
                    : (leftValue == null ? rightValue == null : leftValue.equals(rightValue));
            return kind == 2 ? equal : !equal;
        }
        // This check runs only after equality, so null == null stays true while null < 1 gives
        // null.
        if (leftValue == null || rightValue == null) {
            return null;
        }
        switch (kind) {
            case 0:
                // a >= b is computed as the negation of b > a, reusing the greater-than helper
                // with the operands swapped.
                return !(Boolean) CommonUtils.compareGreater(rightValue, toNumber(leftValue));
            case 1:
                // a < b is computed as b > a; the left operand is the one converted by toNumber.
                return CommonUtils.compareGreater(rightValue, toNumber(leftValue));
            case 3:
                // Here the right operand is converted, and the left is passed unchanged as the
                // helper's first argument.
                return CommonUtils.compareGreater(leftValue, toNumber(rightValue));
            default: {
                Number leftNum = (Number) leftValue;
                Number rightNum = (Number) rightValue;
                // Float or Double on either side computes in double, so 7.5f % 2 returns the
                // Double 1.5. AddOperator instead keeps a Float result.
                if (leftNum instanceof Double || rightNum instanceof Double || leftNum instanceof Float || rightNum instanceof Float) {
                    return leftNum.doubleValue() % rightNum.doubleValue();
                }
                if (leftNum instanceof Long || rightNum instanceof Long) {
                    return leftNum.longValue() % rightNum.longValue();
                }
                // A zero divisor throws ArithmeticException in the int and long branches, while
                // the double branch returns NaN.
                return leftNum.intValue() % rightNum.intValue();
            }
        }
    }

    /**
     * A String operand is read as a float, as compareGreater does for its left side.
     */
    public static Number toNumber(Object value) {
        // Example: "3.5" becomes the Float 3.5. Non-numeric text throws NumberFormatException, and
        // a value that is neither String nor Number throws ClassCastException.
        return value instanceof String ? (Number) Float.parseFloat((String) value) : (Number) value;
    }
}
