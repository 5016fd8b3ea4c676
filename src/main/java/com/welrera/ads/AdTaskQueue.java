package com.welrera.ads;

/**
 * role: a layer effect value that ContainerLayer.֏() hands on from its model or its parent's;
 * only its type is used there.
 */
public class AdTaskQueue {
}
