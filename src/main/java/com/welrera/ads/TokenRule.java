package com.welrera.ads;

import java.util.Deque;

/**
 * A tokenizer rule; when it does not match at index it hands over to the next rule.
 */
public abstract class TokenRule {

    public abstract int apply(String expr, int index, Deque<ExpressionNode> nodes, ParseRule next);
}
