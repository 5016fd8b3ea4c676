/*
 * One AdTaskQueue for all loaders, made when the class loads.
 */
package com.welrera.ads;

public abstract class LoadQueueHolder {

  public static final AdTaskQueue shared = new AdTaskQueue(3);
}
