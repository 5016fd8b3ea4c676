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

    // 创建广告加载器，默认实现返回null
    public AdLoader2 createAdapter(Context context) {
        return null;
    }
}
