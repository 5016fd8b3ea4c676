package com.welrera.ads;

import java.util.Deque;

/**
 * One link of the tokenizer chain: reads from index and returns the index after what it
 * consumed, or index itself when nothing matched.
 */
public interface ParseRule {
    int match(String expr, int index, Deque<ExpressionNode> nodes);
}
