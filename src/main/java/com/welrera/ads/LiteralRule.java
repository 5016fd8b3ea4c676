/*
 * The leaf rules of an expression tokenizer. Each rule looks at the character at index and, if it
 * matches, pushes a ValueNode onto the front of the deque and returns the index just past what it
 * read. When it does not match, it hands the same position to the next rule and returns that
 * rule's result, so the rules form a chain.
 */
package com.welrera.ads;

import com.bytedance.adsdk.f.f.it.f;
import com.bytedance.adsdk.f.f.it.it;
import com.bytedance.adsdk.f.f.it.z;

import java.util.Deque;

/**
 * Tokenizer rules for leaves, by kind: 0 number, 1 quoted string, 2 blank space,
 * 3 name (true, false, null or a dotted data path).
 */
public class LiteralRule extends TokenRule {

    public final int kind;

    public LiteralRule(int kind) {
        this.kind = kind;
    }

    @Override
    public int apply(String expr, int index, Deque<ExpressionNode> nodes, ParseRule next) {
        int end = index;
        char c = expr.charAt(index);
        switch (kind) {
            case 0: {
                // A minus sign starts a number only where no value stands before it.
                ExpressionNode last = nodes.peekFirst();
                if (c == '-' && (last == null || last.getNodeType() instanceof z || last.getNodeType() instanceof it)) {
                    end++;
                }
                int digits = end;
                // Digits and dots are taken in any mix, so text with two dots such as "1.2.3"
                // reaches Double.parseDouble, which throws NumberFormatException.
                while (end < expr.length() && (Character.isDigit(expr.charAt(end)) || expr.charAt(end) == '.')) {
                    end++;
                }
                // A '-' with no digits after it is left to the next rule.
                if (end == digits) {
                    return next.match(expr, index, nodes);
                }
                String text = expr.substring(index, end);
                Object value;
                if (text.contains(".")) {
                    value = Double.parseDouble(text);
                } else {
                    long number = Long.parseLong(text);
                    // The value narrows to Integer when it fits: "7" becomes Integer 7,
                    // "3000000000" stays Long 3000000000, and "2.5" became a Double above.
                    value = number == (int) number ? (Object) (int) number : (Object) number;
                }
                // The node keeps the source text, including any sign, next to the parsed value.
                nodes.push(new ValueNode(f.CONSTANT, value, text));
                return end;
            }
            case 1: {
                if (c != '\'' && c != '"') {
                    return next.match(expr, index, nodes);
                }
                // A string ends at the first matching quote and has no escapes, so 'a\'b' gives
                // the value a\ and leaves b' to the following rules.
                end = expr.indexOf(c, index + 1);
                if (end < 0) {
                    // A quote that is never closed is left to the next rule.
                    return next.match(expr, index, nodes);
                }
                // The value has the quotes stripped, while the source text keeps them.
                nodes.push(new ValueNode(f.CONSTANT, expr.substring(index + 1, end), expr.substring(index, end + 1)));
                return end + 1;
            }
            case 2: {
                while (end < expr.length() && Character.isWhitespace(expr.charAt(end))) {
                    end++;
                }
                // Blank space is consumed without pushing a node.
                return end == index ? next.match(expr, index, nodes) : end;
            }
            default: {
                end = nameEnd(expr, index);
                if (end == index) {
                    return next.match(expr, index, nodes);
                }
                String name = expr.substring(index, end);
                // Matching is case sensitive, so "True" becomes a variable.
                if ("true".equals(name) || "false".equals(name)) {
                    nodes.push(new ValueNode(f.CONSTANT, Boolean.valueOf(name), name));
                } else if ("null".equals(name)) {
                    nodes.push(new ValueNode(f.CONSTANT, null, name));
                } else {
                    // A data path is pushed with a null value and its whole dotted name as the
                    // text.
                    nodes.push(new ValueNode(f.VARIABLE, null, name));
                }
                return end;
            }
        }
    }

    /**
     * End of a name that starts at index: a letter, '_' or '$', then those, digits and dots.
     */
    public static int nameEnd(String expr, int index) {
        int end = index;
        while (end < expr.length()) {
            char c = expr.charAt(end);
            // Digits and dots count only after the first character, so "item.price2" is one name,
            // while "2x" yields no name and returns index.
            if (Character.isLetter(c) || c == '_' || c == '$' || (end > index && (Character.isDigit(c) || c == '.'))) {
                end++;
            } else {
                break;
            }
        }
        return end;
    }
}
