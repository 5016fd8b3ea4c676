/*
 * Evaluates one of six binary operations, subtraction, logical AND, a negated
 * CommonUtils.compareGreater test, multiplication, division and logical OR, chosen by op, over the
 * left and right children inherited from BinaryOperator. The constructor also hands BinaryOperator
 * the z constant that matches op, which ExpressionParser relies on when it builds these nodes.
 * evaluate(map) evaluates the children with the same map. Arithmetic cases return null when either
 * side is null and give results typed by Java's numeric promotion. AND and OR reduce each side
 * through ExpressionParser.isTruthy and short-circuit.
 */
package com.welrera.ads;

import com.bytedance.adsdk.f.f.it.z;

import java.util.Map;

public class OperatorNode extends BinaryOperator {

   /**
    * Selects the branch in evaluate: 0 subtract, 1 AND, 2 negated compareGreater, 3 multiply, 4
    * divide, and 5 or any other value OR.
    */
   public final int op;

   public OperatorNode(int op) {
       // Maps op to a z constant: 1 DOUBLE_AMP, 2 LT_EQ, 3 MULTI, 4 DIVISION, 5 DOUBLE_BAR, and 0
       // or anything else MINUS. For example, DIVISION in the parser becomes OperatorNode(4),
       // which yields z.DIVISION again here.
       super(op == 1 ? z.DOUBLE_AMP : (op == 2 ? z.LT_EQ : (op == 3 ? z.MULTI :(op == 4 ? z.DIVISION : (op == 5 ? z.DOUBLE_BAR : z.MINUS)))));
       this.op = op;
   }

   @Override
   public String toString() {
       // Every branch returns formatExpression(), so the text does not depend on op.
       switch (op) {
           case 1: return formatExpression();
           case 5: return formatExpression();
           default: return formatExpression();
       }
   }

   @Override
   public Object evaluate(Map map) {
       // In the arithmetic and compare cases, left is evaluated first and right only if left is
       // non-null; a null on either side makes the result null rather than throwing.
       switch (op) {
           // Subtraction follows Java binary numeric promotion: Short and Byte widen to int, and
           // the result takes the wider type, e.g. Integer 7 - Long 2 gives Long 5 and Integer 7 -
           // Float 2.5f gives Float 4.5.
           case 0: {
               Object leftValue = left.evaluate(map);
               if (leftValue != null) {
                   Object rightValue = right.evaluate(map);
                   if (rightValue != null) {
                       // A non-null child result that is not a Number fails here with
                       // ClassCastException.
                       Number leftNum = (Number) leftValue;
                       Number rightNum = (Number) rightValue;
                       if (leftNum instanceof Integer || leftNum instanceof Short || leftNum instanceof Byte) {
                           int leftInt = leftNum.intValue();
                           if (rightNum instanceof Integer || rightNum instanceof Short || rightNum instanceof Byte) {
                               // int arithmetic wraps on overflow: Integer.MIN_VALUE - 1 yields
                               // Integer.MAX_VALUE, with no exception.
                               return leftInt - rightNum.intValue();
                           }
                           if (rightNum instanceof Long) {
                               return leftInt - rightNum.longValue();
                           }
                           if (rightNum instanceof Float) {
                               return leftInt - rightNum.floatValue();
                           }
                           if (rightNum instanceof Double) {
                               return leftInt - rightNum.doubleValue();
                           }
                       } else if (leftNum instanceof Long) {
                           long leftLong = leftNum.longValue();
                           if (rightNum instanceof Integer || rightNum instanceof Short || rightNum instanceof Byte) {
                               return leftLong - rightNum.intValue();
                           }
                           if (rightNum instanceof Long) {
                               return leftLong - rightNum.longValue();
                           }
                           if (rightNum instanceof Float) {
                               return leftLong - rightNum.floatValue();
                           }
                           if (rightNum instanceof Double) {
                               return leftLong - rightNum.doubleValue();
                           }
                       } else if (leftNum instanceof Float) {
                           float leftFloat = leftNum.floatValue();
                           if (rightNum instanceof Integer || rightNum instanceof Short || rightNum instanceof Byte) {
                               return leftFloat - rightNum.intValue();
                           }
                           if (rightNum instanceof Long) {
                               return leftFloat - rightNum.longValue();
                           }
                           if (rightNum instanceof Float) {
                               return leftFloat - rightNum.floatValue();
                           }
                           if (rightNum instanceof Double) {
                               return leftFloat - rightNum.doubleValue();
                           }
                       } else if (leftNum instanceof Double) {
                           double leftDouble = leftNum.doubleValue();
                           if (rightNum instanceof Integer || rightNum instanceof Short || rightNum instanceof Byte) {
                               return leftDouble - rightNum.intValue();
                           }
                           if (rightNum instanceof Long) {
                               return leftDouble - rightNum.longValue();
                           }
                           if (rightNum instanceof Float) {
                               return leftDouble - rightNum.floatValue();
                           }
                           if (rightNum instanceof Double) {
                               return leftDouble - rightNum.doubleValue();
                           }
                       } else {
                           // Reached for Number subclasses outside the four handled families, such
                           // as BigDecimal or AtomicInteger; the message starts with the class
                           // name.
                           throw new UnsupportedOperationException(leftNum.getClass().getName() + "This type of addition operation is not supported");
                       }

                       // Reached when left is a handled type but right is not, e.g. Integer minus
                       // BigInteger.
                       throw new UnsupportedOperationException(rightNum.getClass().getName() + "This type of addition operation is not supported");
                   }
               }

               // Reached when either side evaluated to null.
               return null;
           }
           case 1: {
               // Returns a Boolean; && short-circuits, so right is not evaluated when left is
               // null, false or negative.
               return ExpressionParser.isTruthy(left.evaluate(map)) && ExpressionParser.isTruthy(right.evaluate(map));
           }
           case 2: {
               Object leftValue = left.evaluate(map);
               if (leftValue != null) {
                   Object rightValue = right.evaluate(map);
                   if (rightValue != null) {
                       // Only right is cast to Number; left goes to CommonUtils.compareGreater as
                       // it is, and its result is cast to Boolean and negated. Unlike AND and OR,
                       // a null side yields null here instead of false.
                       return !(Boolean) CommonUtils.compareGreater(leftValue, (Number) rightValue);
                   }
               }

               return null;
           }
           // Multiplication uses the same promotion table as subtraction; Integer 65536 * Integer
           // 65536 overflows int and returns 0.
           case 3: {
               Object leftValue = left.evaluate(map);
               if (leftValue != null) {
                   Object rightValue = right.evaluate(map);
                   if (rightValue != null) {
                       Number leftNum = (Number) leftValue;
                       Number rightNum = (Number) rightValue;
                       if (leftNum instanceof Integer || leftNum instanceof Short || leftNum instanceof Byte) {
                           int leftInt = leftNum.intValue();
                           if (rightNum instanceof Integer || rightNum instanceof Short || rightNum instanceof Byte) {
                               return leftInt * rightNum.intValue();
                           }
                           if (rightNum instanceof Long) {
                               return leftInt * rightNum.longValue();
                           }
                           if (rightNum instanceof Float) {
                               return leftInt * rightNum.floatValue();
                           }
                           if (rightNum instanceof Double) {
                               return leftInt * rightNum.doubleValue();
                           }
                       } else if (leftNum instanceof Long) {
                           long leftLong = leftNum.longValue();
                           if (rightNum instanceof Integer || rightNum instanceof Short || rightNum instanceof Byte) {
                               return leftLong * rightNum.intValue();
                           }
                           if (rightNum instanceof Long) {
                               // Some branches put rightNum first. The value and result type are
                               // unchanged, because both operands are promoted to one type and *
                               // on that type is commutative.
                               return rightNum.longValue() * leftLong;
                           }
                           if (rightNum instanceof Float) {
                               return rightNum.floatValue() * leftLong;
                           }
                           if (rightNum instanceof Double) {
                               return rightNum.doubleValue() * leftLong;
                           }
                       } else if (leftNum instanceof Float) {
                           float leftFloat = leftNum.floatValue();
                           if (rightNum instanceof Integer || rightNum instanceof Short || rightNum instanceof Byte) {
                               return leftFloat * rightNum.intValue();
                           }
                           if (rightNum instanceof Long) {
                               return leftFloat * rightNum.longValue();
                           }
                           if (rightNum instanceof Float) {
                               return rightNum.floatValue() * leftFloat;
                           }
                           if (rightNum instanceof Double) {
                               return rightNum.doubleValue() * leftFloat;
                           }
                       } else if (leftNum instanceof Double) {
                           double leftDouble = leftNum.doubleValue();
                           if (rightNum instanceof Integer || rightNum instanceof Short || rightNum instanceof Byte) {
                               return leftDouble * rightNum.intValue();
                           }
                           if (rightNum instanceof Long) {
                               return leftDouble * rightNum.longValue();
                           }
                           if (rightNum instanceof Float) {
                               return leftDouble * rightNum.floatValue();
                           }
                           if (rightNum instanceof Double) {
                               return rightNum.doubleValue() * leftDouble;
                           }
                       } else {
                           throw new UnsupportedOperationException(leftNum.getClass().getName() + "This type of addition operation is not supported");
                       }

                       throw new UnsupportedOperationException(rightNum.getClass().getName() + "This type of addition operation is not supported");
                   }
               }

               return null;
           }
           case 4: {
               Object leftValue = left.evaluate(map);
               if (leftValue != null) {
                   Object rightValue = right.evaluate(map);
                   if (rightValue != null) {
                       Number leftNum = (Number) leftValue;
                       Number rightNum = (Number) rightValue;
                       if (leftNum instanceof Integer || leftNum instanceof Short || leftNum instanceof Byte) {
                           int leftInt = leftNum.intValue();
                           if (rightNum instanceof Integer || rightNum instanceof Short || rightNum instanceof Byte) {
                               // Integer-only division truncates toward zero, so Integer 7 /
                               // Integer 2 gives 3 and -7 / 2 gives -3. A zero divisor throws
                               // ArithmeticException in every int and long pairing of this case.
                               return leftInt / rightNum.intValue();
                           }
                           if (rightNum instanceof Long) {
                               return leftInt / rightNum.longValue();
                           }
                           if (rightNum instanceof Float) {
                               // Once either side is Float or Double the division is floating
                               // point, so 7 / 2.0f gives 3.5 and a zero divisor yields Infinity
                               // or NaN instead of throwing.
                               return leftInt / rightNum.floatValue();
                           }
                           if (rightNum instanceof Double) {
                               return leftInt / rightNum.doubleValue();
                           }
                       } else if (leftNum instanceof Long) {
                           long leftLong = leftNum.longValue();
                           if (rightNum instanceof Integer || rightNum instanceof Short || rightNum instanceof Byte) {
                               return leftLong / rightNum.intValue();
                           }
                           if (rightNum instanceof Long) {
                               // Long.MIN_VALUE / -1 overflows and returns Long.MIN_VALUE without
                               // an exception.
                               return leftLong / rightNum.longValue();
                           }
                           if (rightNum instanceof Float) {
                               return leftLong / rightNum.floatValue();
                           }
                           if (rightNum instanceof Double) {
                               return leftLong / rightNum.doubleValue();
                           }
                       } else if (leftNum instanceof Float) {
                           float leftFloat = leftNum.floatValue();
                           if (rightNum instanceof Integer || rightNum instanceof Short || rightNum instanceof Byte) {
                               // A Float left keeps float precision here, so Float 1 / Integer 3
                               // returns a Float, not a Double.
                               return leftFloat / rightNum.intValue();
                           }
                           if (rightNum instanceof Long) {
                               return leftFloat / rightNum.longValue();
                           }
                           if (rightNum instanceof Float) {
                               return leftFloat / rightNum.floatValue();
                           }
                           if (rightNum instanceof Double) {
                               return leftFloat / rightNum.doubleValue();
                           }
                       } else if (leftNum instanceof Double) {
                           double leftDouble = leftNum.doubleValue();
                           if (rightNum instanceof Integer || rightNum instanceof Short || rightNum instanceof Byte) {
                               return leftDouble / rightNum.intValue();
                           }
                           if (rightNum instanceof Long) {
                               return leftDouble / rightNum.longValue();
                           }
                           if (rightNum instanceof Float) {
                               return leftDouble / rightNum.floatValue();
                           }
                           if (rightNum instanceof Double) {
                               return leftDouble / rightNum.doubleValue();
                           }
                       } else {
                           throw new UnsupportedOperationException(leftNum.getClass().getName() + "This type of addition operation is not supported");
                       }

                       throw new UnsupportedOperationException(rightNum.getClass().getName() + "This type of addition operation is not supported");
                   }
               }

               return null;
           }
           default: {
               // Handles op 5 and any value outside 0..4, returning a Boolean; || skips right when
               // left is truthy, and a left of 0 counts as truthy.
               return ExpressionParser.isTruthy(left.evaluate(map)) || ExpressionParser.isTruthy(right.evaluate(map));
           }
       }
   }
}
