// Stand-in for the template SDK's operator token enum (obfuscated name kept); Ϳ() is the binding level.
package com.bytedance.adsdk.f.f.it;

import com.welrera.ads.NodeType;

public enum z implements NodeType {
    MULTI("*", 5), DIVISION("/", 5), MOD("%", 5),
    PLUS("+", 4), MINUS("-", 4),
    LT_EQ("<=", 3), GT_EQ(">=", 3), LT("<", 3), GT(">", 3), EQ("==", 3), NOT_EQ("!=", 3),
    DOUBLE_AMP("&&", 2), DOUBLE_BAR("||", 1),
    QUESTION("?", 0), COLON(":", 0);

    public final String symbol;
    private final int level;

    z(String symbol, int level) {
        this.symbol = symbol;
        this.level = level;
    }

    public int Ϳ() {
        return level;
    }

    @Override
    public String toString() {
        return symbol;
    }
}
