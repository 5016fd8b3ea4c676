/*
 * One static, mutable name-to-AdUnitConfig map, shared by every caller.
 */
package com.welrera.ads;

import java.util.HashMap;
import java.util.Map;

/**
 * 按名称保存的配置表
 */
public class WidgetRegistry {

    public static Map<String, AdUnitConfig> registry = new HashMap<>();
}
