package com.welrera.ads;

import java.util.HashMap;

/**
 * Event modules by name, as ComponentListProvider lists them.
 */
public class AdSlotRegistry {

    public static HashMap<String, AdSlot> slots = new HashMap<>();

    static {
        for (AdSlot slot : new ComponentListProvider().getItems()) {
            slots.put(slot.getUnitId(), slot);
        }
    }
}
