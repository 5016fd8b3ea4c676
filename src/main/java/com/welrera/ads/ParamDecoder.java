package com.welrera.ads;

import android.text.TextUtils;

import org.json.JSONObject;

public final class ParamDecoder {

    /**
     * Replaces each ${expression} in the text by its value against data ("" for null); text
     * without one comes back as it is.
     */
    public static String decode(String expression, JSONObject data) {
        if (TextUtils.isEmpty(expression) || !expression.contains("${")) {
            return expression;
        }
        StringBuilder sb = new StringBuilder();
        int index = 0;
        int start;
        while ((start = expression.indexOf("${", index)) >= 0) {
            int end = expression.indexOf('}', start);
            if (end < 0) {
                break;
            }
            sb.append(expression, index, start);
            Object value = Expression.compile(expression.substring(start + 2, end)).evaluate(data);
            sb.append(value == null ? "" : value);
            index = end + 1;
        }
        return sb.append(expression.substring(index)).toString();
    }
}
