/*
 * Tokenizer rules that link into a chain. Each rule tries its own kind of token at the index and
 * pushes any match onto the front of the deque. When nothing matches, it hands the same index to
 * the next rule. A closing bracket folds everything back to its opening bracket into one parsed
 * node. If a pending function call owns that bracket, the contents become the call's arguments
 * instead. Kind 3 must push the call node before its bracket so that close finds it.
 */
package com.welrera.ads;

import com.bytedance.adsdk.f.f.it.it;
import com.bytedance.adsdk.f.f.it.z;

import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

/**
 * Tokenizer rules (they push onto the front of the deque) for operators and brackets, by kind: 0 one-character operator, 1 two-character
 * operator, 2 closing bracket or comma, 3 function name with its opening bracket, 4 opening bracket.
 */
public class OperatorRule extends TokenRule {

    public final int kind;

    public OperatorRule(int kind) {
        this.kind = kind;
    }

    @Override
    public int apply(String expr, int index, Deque<ExpressionNode> nodes, ParseRule next) {
        switch (kind) {
            case 0:
            case 1: {
                // Kind 0 compares one character and kind 1 compares two against every z symbol.
                // Near the end of the text no substring is taken, and the next rule gets the
                // index.
                int length = kind == 0 ? 1 : 2;
                if (index + length <= expr.length()) {
                    String symbol = expr.substring(index, index + length);
                    for (z token : z.values()) {
                        if (token.symbol.equals(symbol)) {
                            nodes.push(new ValueNode(token, null, symbol));
                            return index + length;
                        }
                    }
                }
                return next.match(expr, index, nodes);
            }
            case 2: {
                // Reads the character without a bounds check, so the caller must pass an index
                // inside the text.
                char c = expr.charAt(index);
                if (c == ',') {
                    nodes.push(new ValueNode(it.COMMA, null, ","));
                    return index + 1;
                }
                if (c != ')') {
                    return next.match(expr, index, nodes);
                }
                close(expr, index, nodes);
                return index + 1;
            }
            case 3: {
                // Needs a non-empty name that is directly followed by '('. For "max(a,b)" with the
                // name ending at 3, it pushes the call and a bracket and returns 4.
                int end = LiteralRule.nameEnd(expr, index);
                if (end == index || end >= expr.length() || expr.charAt(end) != '(') {
                    return next.match(expr, index, nodes);
                }
                nodes.push(new FunctionCallNode(expr.substring(index, end)));
                nodes.push(new ValueNode(it.LEFT_PAREN, null, "("));
                return end + 1;
            }
            default: {
                if (expr.charAt(index) != '(') {
                    return next.match(expr, index, nodes);
                }
                nodes.push(new ValueNode(it.LEFT_PAREN, null, "("));
                return index + 1;
            }
        }
    }

    /**
     * Folds the nodes back to the matching opening bracket into one node, or into the
     * arguments of the function call that opened it.
     */
    public static void close(String expr, int index, Deque<ExpressionNode> nodes) {
        // The deque's front holds the newest token, so addFirst puts the bracket's contents back
        // in source order.
        LinkedList<ExpressionNode> inner = new LinkedList<>();
        ExpressionNode node;
        while ((node = nodes.pollFirst()) != null && node.getNodeType() != it.LEFT_PAREN) {
            inner.addFirst(node);
        }
        // The text ran out of nodes before any opening bracket, so the message carries the text up
        // to the ')'.
        if (node == null) {
            throw new IllegalArgumentException(expr.substring(0, index));
        }
        ExpressionNode owner = nodes.peekFirst();
        // Only a call whose arguments are still unset takes the contents; otherwise the bracket is
        // a plain group.
        if (owner instanceof FunctionCallNode && ((FunctionCallNode) owner).arguments == null) {
            List<ExpressionNode> args = new ArrayList<>();
            List<ExpressionNode> part = new ArrayList<>();
            for (ExpressionNode element : inner) {
                // Commas split the contents. "f(a,b)" gives the parts [a] and [b], so the call
                // gets two parsed arguments.
                if (element.getNodeType() == it.COMMA) {
                    args.add(ExpressionParser.parse(part, expr, index));
                    part = new ArrayList<>();
                } else {
                    part.add(element);
                }
            }
            // "f()" has no part and no comma, so the call gets an empty array. "f(a,)" parses a
            // trailing empty part.
            if (!part.isEmpty() || !args.isEmpty()) {
                args.add(ExpressionParser.parse(part, expr, index));
            }
            ((FunctionCallNode) owner).arguments = args.toArray(new ExpressionNode[0]);
            return;
        }
        // A plain group is parsed into a single node and pushed back in place of the bracket.
        nodes.push(ExpressionParser.parse(inner, expr, index));
    }
}
