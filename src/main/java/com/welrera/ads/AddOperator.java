/*
 * Evaluates an addition node over a data map. Both operands are evaluated first, and a String on
 * either side wins. A null operand then gives null. Otherwise the result takes the widest numeric
 * type present, checked in the order Double, Float, Long, then int.
 */
package com.welrera.ads;

import com.bytedance.adsdk.f.f.it.z;

import java.util.Map;

import org.json.JSONObject;

/**
 * Addition with the same widening as OperatorNode; a String on either side concatenates.
 */
public class AddOperator extends BinaryOperator {

    public AddOperator() {
        super(z.PLUS);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> map) {
        Object leftValue = left.evaluate(map);
        Object rightValue = right.evaluate(map);
        // The String check runs before the null check, so "a" + null gives "anull" and null + "a"
        // gives "nulla", not null.
        if (leftValue instanceof String || rightValue instanceof String) {
            return String.valueOf(leftValue) + rightValue;
        }
        if (leftValue == null || rightValue == null) {
            return null;
        }
        // Operands that reach this point must be Numbers; any other type, such as a Boolean,
        // throws ClassCastException here.
        Number leftNum = (Number) leftValue;
        Number rightNum = (Number) rightValue;
        // Example: Integer 2 + Float 1.5f skips this branch and returns the Float 3.5.
        if (leftNum instanceof Double || rightNum instanceof Double) {
            return leftNum.doubleValue() + rightNum.doubleValue();
        }
        if (leftNum instanceof Float || rightNum instanceof Float) {
            return leftNum.floatValue() + rightNum.floatValue();
        }
        if (leftNum instanceof Long || rightNum instanceof Long) {
            return leftNum.longValue() + rightNum.longValue();
        }
        // Integer, Short and Byte operands end here; int addition wraps on overflow, so
        // Integer.MAX_VALUE + 1 gives Integer.MIN_VALUE.
        return leftNum.intValue() + rightNum.intValue();
    }
}
