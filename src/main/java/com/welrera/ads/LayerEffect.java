package com.welrera.ads;

/**
 * A layer effect that ContainerLayer.Ԫ() hands on from its model or its parent's; only its type
 * is used.
 */
public class LayerEffect {
}
