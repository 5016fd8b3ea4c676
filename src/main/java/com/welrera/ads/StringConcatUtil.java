/*
 * Uses Java's + concatenation, which writes the long in decimal and a null string as "null".
 */
package com.welrera.ads;

/**
 * 字符串拼接工具
 */
public final class StringConcatUtil {

    /**
     * 拼接字符串和长整型
     */
    public static String concat(String a, long b) {
        return a + b;
    }

    /**
     * 拼接三个字符串
     */
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
