/*
 * Declares one method through which implementers return AdSlot entries.
 */
package com.welrera.ads;

import java.util.List;

public interface ItemProvider {

  List<AdSlot> getItems();
}
