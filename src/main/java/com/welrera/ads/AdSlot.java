/*
 * Holds an ad unit id, and createAd always returns null.
 */
package com.welrera.ads;

import android.content.Context;

public class AdSlot {

    private String unitId;

    public AdSlot(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitId() {
        return unitId;
    }

    public AdModule createAd(Context context) {
        return null;
    }
}
