/*
 * Builds one expression tree from a flat list of value and operator nodes. Binary operators are
 * folded in five passes, one for each value of Ϳ() from 5 down to 1, and each pass feeds its
 * result list into the next. A final pass folds question-mark and colon pairs into TernaryNode
 * objects. Malformed input ends in IllegalArgumentException or IllegalStateException.
 */
package com.welrera.ads;

import com.bytedance.adsdk.f.f.it.it;
import com.bytedance.adsdk.f.f.it.z;

import java.util.Deque;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ExpressionParser {


    /**
     * The arguments expression and position are used only to build the error message, which is the
     * source text up to position.
     */
    public static ExpressionNode parse(List<ExpressionNode> elements, String expression, int position) {
        // 括号错误
        for (ExpressionNode element : elements) {
            // Any element whose node type is an it stops parsing before folding begins.
            if (element.getNodeType() instanceof it) {
                throw new IllegalArgumentException(expression.substring(0, position));
            }
        }
        // 按优先级合并二元运算符
        Deque<ExpressionNode> list = new LinkedList<>(elements);
        int level = 5;
        // Each pass folds, left to right, only the operators whose Ϳ() equals level, so level 5
        // binds tightest and equal levels associate left. For example, a - b - c becomes (a - b) -
        // c, because a - b is pushed back and serves as the next left operand.
        while (level >= 1) {
            Deque<ExpressionNode> pre = new LinkedList<>();
            Iterator<ExpressionNode> iterator = list.iterator();
            while (iterator.hasNext()) {
                ExpressionNode obj = iterator.next();
                if (pre.isEmpty()) {
                    pre.addLast(obj);
                    continue;
                }
                // 当前优先级的运算符
                if (pre.peekLast().getNodeType() instanceof z && ((z) pre.peekLast().getNodeType()).Ϳ() == level) {
                    ExpressionNode operator = pre.pollLast(); // 操作符
                    ExpressionNode leftOperand = pre.pollLast(); // 操作符前的值
                    // 运算符两侧需要值但跟着的是运算符
                    if (leftOperand.getNodeType() instanceof z || obj.getNodeType() instanceof z) {
                        throw new IllegalArgumentException(expression.substring(0, position));
                    }
                    BinaryOperator op;
                    // The integer given to OperatorNode or ComparisonNode selects the behaviour
                    // inside those classes. Any constant not listed whose Ϳ() matches a level
                    // reaches default.
                    switch ((z) operator.getNodeType()) {
                        case PLUS:
                            op = new AddOperator();
                            break;
                        case MINUS:
                            op = new OperatorNode(0);
                            break;
                        case MULTI:
                            op = new OperatorNode(3);
                            break;
                        case DIVISION:
                            op = new OperatorNode(4);
                            break;
                        case LT_EQ:
                            op = new OperatorNode(2);
                            break;
                        case GT_EQ:
                            op = new ComparisonNode(0);
                            break;
                        case LT:
                            op = new ComparisonNode(1);
                            break;
                        case GT:
                            op = new ComparisonNode(3);
                            break;
                        case NOT_EQ:
                            op = new ComparisonNode(4);
                            break;
                        case MOD:
                            op = new ComparisonNode(5);
                            break;
                        case EQ:
                            op = new ComparisonNode(2);
                            break;
                        case DOUBLE_AMP:
                            op = new OperatorNode(1);
                            break;
                        case DOUBLE_BAR:
                            op = new OperatorNode(5);
                            break;
                        default:
                            throw new UnsupportedOperationException(operator.getNodeType().toString());
                    }
                    op.left = leftOperand;
                    op.right = obj;
                    pre.addLast(op);
                } else {
                    pre.addLast(obj);
                }
            }
            level--;
            list = pre;
        }
        // 三元表达式替换
        Deque<ExpressionNode> pre = new LinkedList<>();
        Iterator<ExpressionNode> iterator = list.iterator();
        while (iterator.hasNext()) {
            ExpressionNode obj = iterator.next();
            if (pre.isEmpty()) {
                pre.addLast(obj);
                continue;
            }
            if (pre.peekLast().getNodeType() == z.COLON) {
                pre.pollLast();
                ExpressionNode ifTrue = pre.pollLast(); // 问号与冒号之间的值
                ExpressionNode question = pre.pollLast(); // 问号
                // A colon that is not preceded by a value and a QUESTION node fails here.
                if (question.getNodeType() != z.QUESTION) {
                    throw new IllegalStateException();
                }
                ExpressionNode condition = pre.pollLast(); // 条件
                TernaryNode ternary = new TernaryNode();
                ternary.condition = condition;
                ternary.ifTrue = ifTrue;
                ternary.ifFalse = obj;
                pre.addLast(ternary);
            } else {
                pre.addLast(obj);
            }
        }
        // Leftovers, such as two values with no operator between them, leave more than one node.
        if (pre.size() != 1) {
            throw new IllegalStateException();
        }
        return pre.getFirst();
    }

    /**
     * Only null, Boolean false and numbers whose float value is below zero are false. Zero, NaN
     * and every other object count as true, so -0.5 is false and 0 is true.
     */
    public static boolean isTruthy(Object val) {
        if (val == null) {
            return false;
        }
        if (val instanceof Boolean && !(Boolean) val) {
            return false;
        }
        return !(val instanceof Number) || !(((Number) val).floatValue() < 0);
    }

}
