package com.welrera.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListWrapper {

  public final boolean enabled;
  public final int type;

  public ListWrapper(boolean enabled, List list) {
    this.type = 0;
    this.enabled = enabled;
    new ArrayList<>(list);
  }

  public ListWrapper(int type) {
    this.type = type;
    this.enabled = false;
    List emptyList = Collections.emptyList();
  }
}
