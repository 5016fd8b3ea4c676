package com.welrera.ads;

import java.util.Map;

import org.json.JSONObject;

public interface ExpressionNode {

    Object evaluate(Map<String, JSONObject> map);

    NodeType getNodeType();

    String describe();
}
