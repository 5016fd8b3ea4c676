package com.welrera.ads;

import com.bytedance.adsdk.f.u.f;

import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedList;

import org.json.JSONObject;

public class Expression {
    public static final ParseRule RULE_CHAIN;

    static {
        final TokenRule[] array = new TokenRule[9];
        array[0] = new LiteralRule(2);
        array[1] = new LiteralRule(1);
        array[2] = new LiteralRule(0);
        array[3] = new OperatorRule(1);
        array[4] = new OperatorRule(0);
        array[5] = new OperatorRule(3);
        array[6] = new LiteralRule(3);
        array[7] = new OperatorRule(4);
        array[8] = new OperatorRule(2);
        // Innermost rule consumes nothing; each rule wraps the rule after it
        ParseRule chain = new ParseRule() {
            @Override
            public int match(String expr, int index, Deque<ExpressionNode> nodes) {
                return index;
            }
        };
        for (int i = 8; i > -1; i--) {
            final TokenRule rule = array[i];
            final ParseRule next = chain;
            chain = new ParseRule() {
                @Override
                public int match(String expr, int index, Deque<ExpressionNode> nodes) {
                    return rule.apply(expr, index, nodes, next);
                }
            };
        }
        RULE_CHAIN = chain;
    }

    public ExpressionNode root;
    public Deque<ExpressionNode> stack = new LinkedList<>();
    public final ParseRule rule;
    public String expression;

    public Expression(String expression, ParseRule rule) {
        this.rule = rule;
        this.expression = expression;
        try {
            parse();
        } catch (Exception e) {
            throw new f(expression, e);
        }
    }

    public final void parse() {
        int length = expression.length();
        int index;
        int match;
        for (index = 0; index < length; index = match) {
            match = this.rule.match(expression, index, this.stack);
            if (match == index) {
                throw new IllegalArgumentException(StringBuilderFactory.create("Unrecognized expression, unrecognized characters encountered during parsing:").append(this.expression.substring(0, index)).toString());
            }
        }
        ArrayList<ExpressionNode> list = new ArrayList<>();
        while (true) {
            final ExpressionNode node = this.stack.pollFirst();
            if (node == null) {
                break;
            }
            list.add(0, node);
        }
        root = ExpressionParser.parse(list, expression, index);
        stack = null;
    }

    public <T> T evaluate(JSONObject data) {
        HashMap<String, JSONObject> scope = new HashMap<>();
        scope.put("default_key", data);
        return (T) root.evaluate(scope);
    }

    public static Expression compile(String expression) {
        return new Expression(expression, RULE_CHAIN);
    }
}
