/*
 * Declares one method supplying AdUnitConfig entries; AdConfigManager's listProvider field has
 * this type.
 */
package com.welrera.ads;

import java.util.List;

public interface ItemSource {
    List<AdUnitConfig> getItems();
}
