/*
 * Holds an ad unit ID given at construction, and has a createWidget hook that returns null unless
 * a subclass overrides it.
 */
package com.welrera.ads;

import android.content.Context;

public class AdUnitConfig {
    private String unitId;  // 广告单元ID

    // 构造函数，初始化广告单元ID
    public AdUnitConfig(String unitId) {
        this.unitId = unitId;
    }

    // 获取广告单元ID
    public String getUnitId() {
        return unitId;
    }

    // 创建模板控件，默认实现返回null
    public TemplateWidget createWidget(Context context) {
        return null;
    }
}
