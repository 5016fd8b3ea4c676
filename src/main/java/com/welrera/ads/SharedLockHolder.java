package com.welrera.ads;

public abstract class SharedLockHolder {

  public static final AdTaskQueue sharedLock = new AdTaskQueue(3);
}
